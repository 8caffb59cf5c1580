/*
 * Data-binding base type for the activity_category_stack layout. It exposes an ImageView ivBack, a
 * ViewPager, and an included layout's binding of type TwolineindicatortabLayoutBinding. The
 * constructor stores these and registers the included binding as a child. The static factories
 * either inflate R.layout.activity_category_stack or bind an existing view, casting the result to
 * this type; the short overloads supply DataBindingUtil's default component.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornenor.client.R;

public abstract class ActivityCategoryStackBinding extends ViewDataBinding {
  /**
   * This field holds the included layout's binding rather than a single view.
   */
  @NonNull
  public final TwolineindicatortabLayoutBinding include;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityCategoryStackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TwolineindicatortabLayoutBinding include, ImageView ivBack,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Makes this binding the container of the included one. The call reads this.include, so it
    // must follow the assignment; otherwise null would be passed.
    setContainedBinding(this.include);
    this.ivBack = ivBack;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCategoryStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivityCategoryStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the binding created for R.layout.activity_category_stack is not
    // of this type.
    return (ActivityCategoryStackBinding)inflateInternal(inflater, R.layout.activity_category_stack, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCategoryStackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivityCategoryStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller attaches the returned root.
    return (ActivityCategoryStackBinding)inflateInternal(inflater, R.layout.activity_category_stack, null, false, component);
  }

  public static ActivityCategoryStackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCategoryStackBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that already holds activity_category_stack instead of inflating a new one.
    return (ActivityCategoryStackBinding)bind(component, view, R.layout.activity_category_stack);
  }
}
