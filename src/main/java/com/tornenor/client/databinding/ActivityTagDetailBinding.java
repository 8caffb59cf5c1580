/*
 * Gives typed access to the back button, the MagicIndicator and the ViewPager of the
 * activity_tag_detail layout. It also provides static factories that inflate that layout or bind a
 * view already built from it. The simple overloads supply DataBindingUtil's default component and
 * pass to the deprecated overloads, which make the base class call with
 * R.layout.activity_tag_detail. The constructor assigns each final field once from the views that
 * the subclass finds.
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
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.activity_tag_detail. The subclass ActivityTagDetailBindingImpl fills these
 * fields from the
 * views found in the inflated layout.
 */
public abstract class ActivityTagDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount goes to the base class as given. The subclass passes 0 because nothing is
   * observed.
   */
  protected ActivityTagDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, MagicIndicator mMagicIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.mMagicIndicator = mMagicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless DataBindingUtil was given one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivityTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same rules as LayoutInflater.inflate for root and attachToRoot. The cast narrows the general
    // binding the base class returns for this layout id.
    return (ActivityTagDetailBinding)inflateInternal(inflater, R.layout.activity_tag_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivityTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view comes back detached, and the caller is responsible for
    // adding it to a container.
    return (ActivityTagDetailBinding)inflateInternal(inflater, R.layout.activity_tag_detail, null, false, component);
  }

  public static ActivityTagDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTagDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from activity_tag_detail, because mapping uses that layout id
    // to read the tree.
    return (ActivityTagDetailBinding)bind(component, view, R.layout.activity_tag_detail);
  }
}
