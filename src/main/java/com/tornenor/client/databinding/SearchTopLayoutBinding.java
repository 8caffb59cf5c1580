/*
 * Exposes the search box and the cancel text of the search top layout as final public fields. It
 * creates the binding either by inflating that layout or by binding a view inflated from it. The
 * concrete subclass looks up both views and hands them to the protected constructor, so they are
 * set once and never null for a bound layout. The factory overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tornenor.client.R;

/**
 * Binding for R.layout.search_top_layout. The subclass SearchTopLayoutBindingImpl fills these
 * fields from the
 * views found in the inflated layout.
 */
public abstract class SearchTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final EditText searchEt;

  /**
   * cancelBtn and searchEt arrive in that order; the subclass passes bindings[2] then bindings[1],
   * matching the ids searchEt at 1 and cancelBtn at 2.
   */
  protected SearchTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, EditText searchEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.searchEt = searchEt;
  }

  @NonNull
  public static SearchTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static SearchTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies layout params.
    return (SearchTopLayoutBinding)inflateInternal(inflater, R.layout.search_top_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static SearchTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SearchTopLayoutBinding)inflateInternal(inflater, R.layout.search_top_layout, null, false, component);
  }

  /**
   * view must be the root of a search_top_layout.
   */
  public static SearchTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SearchTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchTopLayoutBinding)bind(component, view, R.layout.search_top_layout);
  }
}
