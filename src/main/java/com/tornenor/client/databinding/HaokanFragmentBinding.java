/*
 * Declares the typed binding for R.layout.haokan_fragment. It exposes two image views and a view
 * pager as public final fields, set once by the constructor. Static factories inflate the layout
 * or attach to a view already inflated from it. Overloads without a component use
 * DataBindingUtil's default and forward to the component-taking ones, which call inflateInternal
 * or bind with the layout id and cast the result.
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

/**
 * Binding for R.layout.haokan_fragment. The subclass HaokanFragmentBindingImpl fills these fields
 * from the
 * views found in the inflated layout.
 */
public abstract class HaokanFragmentBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the subclass's mapping, the view with id ivHistoryBtn.
   */
  @NonNull
  public final ImageView ivHistoryBtn;

  /**
   * Filled from slot 1, the view with id ivUserAvatar.
   */
  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The image-view parameters are in field-name order (history button, then avatar), which differs
   * from their slot numbers; HaokanFragmentBindingImpl orders its casts to match.
   */
  protected HaokanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHistoryBtn, ImageView ivUserAvatar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHistoryBtn = ivHistoryBtn;
    this.ivUserAvatar = ivUserAvatar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static HaokanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static HaokanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HaokanFragmentBinding)inflateInternal(inflater, R.layout.haokan_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HaokanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static HaokanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params apply; attaching the
    // root is left to the caller.
    return (HaokanFragmentBinding)inflateInternal(inflater, R.layout.haokan_fragment, null, false, component);
  }

  public static HaokanFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HaokanFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for the view, which is why the cast
    // holds.
    return (HaokanFragmentBinding)bind(component, view, R.layout.haokan_fragment);
  }
}
