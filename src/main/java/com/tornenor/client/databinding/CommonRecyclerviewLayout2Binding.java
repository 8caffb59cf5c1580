/*
 * Declares typed view fields for the second common recycler-view layout and the static ways to get
 * a binding for it. A binding comes either from inflating a new view tree or from binding a tree
 * that already exists. Every overload funnels into the base class's inflateInternal or bind with
 * R.layout.common_recyclerview_layout2, uses the default binding component when none is given, and
 * casts the result to this type. The concrete subclass passes the found views into the protected
 * constructor.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornenor.client.R;
import com.tornenor.client.widgets.PJLoadingView;
import com.tornenor.client.widgets.RefreshLayout;

/**
 * Binding for R.layout.common_recyclerview_layout2. Besides its own views it holds the binding of
 * the
 * included topbar layout.
 */
public abstract class CommonRecyclerviewLayout2Binding extends ViewDataBinding {
  @NonNull
  public final TopbarBinding include;

  @NonNull
  public final PJLoadingView loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshLayout refreshLayout;

  protected CommonRecyclerviewLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TopbarBinding include, PJLoadingView loading, RecyclerView recyclerView,
      RefreshLayout refreshLayout) {
    // The local field count is supplied by the subclass; the implementation passes 1, for the
    // include.
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Registering the include as a contained binding links it to this one, so the include's
    // rebinds are driven through its parent.
    setContainedBinding(this.include);
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static CommonRecyclerviewLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static CommonRecyclerviewLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for R.layout.common_recyclerview_layout2, which is what
    // this cast assumes.
    return (CommonRecyclerviewLayout2Binding)inflateInternal(inflater, R.layout.common_recyclerview_layout2, root, attachToRoot, component);
  }

  @NonNull
  public static CommonRecyclerviewLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate, but without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static CommonRecyclerviewLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the new root is not attached to any view
    // group.
    return (CommonRecyclerviewLayout2Binding)inflateInternal(inflater, R.layout.common_recyclerview_layout2, null, false, component);
  }

  public static CommonRecyclerviewLayout2Binding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CommonRecyclerviewLayout2Binding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of this layout, whose binding type the cast assumes.
    return (CommonRecyclerviewLayout2Binding)bind(component, view, R.layout.common_recyclerview_layout2);
  }
}
