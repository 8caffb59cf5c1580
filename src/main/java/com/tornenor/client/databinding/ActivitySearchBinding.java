/*
 * Holds typed references to the views of activity_search and the SearchTopLayoutBinding of its
 * included search_top_layout. The subclass ActivitySearchBindingImpl maps the views and passes
 * them to the protected constructor, which stores them and registers the include as a contained
 * binding. The static inflate and bind overloads all pass through the variants that take a
 * component and cast the result for R.layout.activity_search.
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

import com.tornenor.client.R;
import com.tornenor.client.widgets.MFlowLayout3;
import com.tornenor.client.widgets.RefreshLayout;

/**
 * Binding for R.layout.activity_search. Besides its own views it holds the binding of the
 * included search_top_layout layout.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  /**
   * This is a binding of the included search_top_layout, not a View.
   */
  @NonNull
  public final SearchTopLayoutBinding include;

  @NonNull
  public final LinearLayout linearHotSearch;

  @NonNull
  public final MFlowLayout3 mFlowLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshLayout refreshLayout;

  /**
   * Arguments arrive in field order, which differs from the slot order in the subclass:
   * recyclerView comes from slot 5 and refreshLayout from slot 4.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchTopLayoutBinding include, LinearLayout linearHotSearch, MFlowLayout3 mFlowLayout,
      RecyclerView recyclerView, RefreshLayout refreshLayout) {
    // The subclass passes 1 as _localFieldCount; the one observed field is the include.
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Makes this binding the include's container, so the include is rebound from this binding's
    // executeBindings.
    setContainedBinding(this.include);
    this.linearHotSearch = linearHotSearch;
    this.mFlowLayout = mFlowLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on R.layout.activity_search being bound by this class's subclass.
    return (ActivitySearchBinding)inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent: root is null and attachToRoot is false.
    return (ActivitySearchBinding)inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already be the inflated root of activity_search.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
