/*
 * Exposes the views of the activity_choose_book layout as typed fields, among them two
 * included-layout bindings: include of type SearchTopLayoutBinding and title of type
 * TopbarBinding. The constructor stores every field and registers both bindings as contained. The
 * static inflate and bind overloads build the binding from R.layout.activity_choose_book, taking
 * the default component from DataBindingUtil when the caller passes none.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.RefreshLayout;

/**
 * Binding for R.layout.activity_choose_book. Besides its own views it holds the bindings of the
 * included search_top_layout and topbar layouts.
 */
public abstract class ActivityChooseBookBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView historyRecycler;

  /**
   * Despite its name, this field is the search_top_layout binding; the topbar binding is held in
   * title.
   */
  @NonNull
  public final SearchTopLayoutBinding include;

  @NonNull
  public final LinearLayout linearHotSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TopbarBinding title;

  /**
   * Parameters come in the alphabetical order of the field names, so a subclass must pass each
   * part in exactly this order.
   */
  protected ActivityChooseBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, RecyclerView historyRecycler, SearchTopLayoutBinding include,
      LinearLayout linearHotSearch, RecyclerView recyclerView, RefreshLayout refreshLayout,
      TopbarBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.historyRecycler = historyRecycler;
    this.include = include;
    // Both includes are registered as contained, so rebind requests from either go through this
    // binding; dropping one call would leave that include's requests outside this binding.
    setContainedBinding(this.include);
    this.linearHotSearch = linearHotSearch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
    setContainedBinding(this.title);
  }

  @NonNull
  public static ActivityChooseBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters; with true the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivityChooseBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityChooseBookBinding)inflateInternal(inflater, R.layout.activity_choose_book, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivityChooseBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root keeps no container layout parameters and is not attached.
    return (ActivityChooseBookBinding)inflateInternal(inflater, R.layout.activity_choose_book, null, false, component);
  }

  public static ActivityChooseBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityChooseBookBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_choose_book, such as an activity's content view,
    // instead of inflating a new one.
    return (ActivityChooseBookBinding)bind(component, view, R.layout.activity_choose_book);
  }
}
