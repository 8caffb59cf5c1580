/*
 * Holds the five identified views of the fragment_square_four layout as final, non-null fields:
 * two image buttons, a MagicIndicator, a header RelativeLayout and a ViewPager. The inflate
 * overloads create the layout via ViewDataBinding.inflateInternal, and the bind overloads wrap a
 * tree inflated earlier. Overloads without a component pass DataBindingUtil.getDefaultComponent()
 * and delegate to a deprecated overload that holds the fixed layout id.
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
import android.widget.RelativeLayout;

import com.tornenor.client.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentSquareFourBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSearchBtn;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final RelativeLayout relativeHeight;

  @NonNull
  public final ViewPager viewPager;

  /**
   * ivSearchBtn and ivUserAvatar are both ImageViews, so swapping those two arguments would
   * compile and mix up the fields.
   */
  protected FragmentSquareFourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSearchBtn, ImageView ivUserAvatar, MagicIndicator mMagicIndicator,
      RelativeLayout relativeHeight, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearchBtn = ivSearchBtn;
    this.ivUserAvatar = ivUserAvatar;
    this.mMagicIndicator = mMagicIndicator;
    this.relativeHeight = relativeHeight;
    this.viewPager = viewPager;
  }

  /**
   * root supplies layout parameters, and the new tree is added to it only when attachToRoot is
   * true.
   */
  @NonNull
  public static FragmentSquareFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSquareFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads pass R.layout.fragment_square_four, so every inflate path
    // builds this layout.
    return ViewDataBinding.<FragmentSquareFourBinding>inflateInternal(inflater, R.layout.fragment_square_four, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSquareFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSquareFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the returned root detached.
    return ViewDataBinding.<FragmentSquareFourBinding>inflateInternal(inflater, R.layout.fragment_square_four, null, false, component);
  }

  /**
   * The view must be the root of a fragment_square_four tree, because binding is resolved from
   * that layout id.
   */
  public static FragmentSquareFourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSquareFourBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSquareFourBinding)bind(component, view, R.layout.fragment_square_four);
  }
}
