/*
 * Gives typed access to the three views of the topbar_common_recyclerview layout: a loading view,
 * a recycler view and a refresh layout. The inflate methods create that layout through
 * ViewDataBinding.inflateInternal. The bind methods wrap a view that already holds the layout. The
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and pass it to a
 * component-taking overload, so every call reaches the library with a component argument.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornenor.client.R;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.PJLoadingView;
import com.tornenor.client.widgets.RefreshLayout;

public abstract class TopbarCommonRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final PJLoadingView loading;

  @NonNull
  public final NestConflictRecyclerView recyclerView;

  @NonNull
  public final RefreshLayout refreshLayout;

  /**
   * Takes views the caller has already located. The fields are final, so each one points at the
   * same view for the life of the binding.
   */
  protected TopbarCommonRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PJLoadingView loading, NestConflictRecyclerView recyclerView,
      RefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static TopbarCommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopbarCommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so the layout is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<TopbarCommonRecyclerviewBinding>inflateInternal(inflater, R.layout.topbar_common_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static TopbarCommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopbarCommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<TopbarCommonRecyclerviewBinding>inflateInternal(inflater, R.layout.topbar_common_recyclerview, null, false, component);
  }

  public static TopbarCommonRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopbarCommonRecyclerviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view carries the topbar_common_recyclerview layout, since the
    // library picks the binding class by that layout id.
    return (TopbarCommonRecyclerviewBinding)bind(component, view, R.layout.topbar_common_recyclerview);
  }
}
