/*
 * Declares the typed binding for R.layout.fragment_stack_room. It exposes the search icon, the
 * view pager and the nested binding of the included category tab layout. Static factories inflate
 * the layout or attach to a view already inflated from it, and all of them funnel into
 * inflateInternal or bind with the layout id. The constructor registers the nested binding as
 * contained by this one.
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
 * Binding for R.layout.fragment_stack_room. Besides its own views it holds the binding of the
 * included twolineindicatortab_layout_category layout.
 */
public abstract class FragmentStackRoomBinding extends ViewDataBinding {
  @NonNull
  public final TwolineindicatortabLayoutCategoryBinding include;

  @NonNull
  public final ImageView ivStackSearch;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentStackRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TwolineindicatortabLayoutCategoryBinding include, ImageView ivStackSearch,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Makes this binding the container of the include, so a rebind that the include requests is
    // passed up to this binding.
    setContainedBinding(this.include);
    this.ivStackSearch = ivStackSearch;
    // Filled from the view with id stackRoomViewPager, not one named viewPager.
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentStackRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static FragmentStackRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentStackRoomBinding)inflateInternal(inflater, R.layout.fragment_stack_room, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStackRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated detached, with DataBindingUtil's default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static FragmentStackRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, no parent layout params apply, and the caller
    // must attach the root.
    return (FragmentStackRoomBinding)inflateInternal(inflater, R.layout.fragment_stack_room, null, false, component);
  }

  public static FragmentStackRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentStackRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the lookup builds, so the cast holds.
    return (FragmentStackRoomBinding)bind(component, view, R.layout.fragment_stack_room);
  }
}
