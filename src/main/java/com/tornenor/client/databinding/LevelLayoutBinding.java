/*
 * Declares the typed view fields for the level layout and the static ways to inflate it or bind an
 * existing view tree to it. Every inflate path ends in inflateInternal with R.layout.level_layout,
 * and every bind path looks up the binding for that layout id. Overloads without a component use
 * DataBindingUtil's default one.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.MyTextView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public abstract class LevelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final MyTextView chengzhangzhi;

  /**
   * Typed as a RelativeLayout in this layout, not a CoordinatorLayout.
   */
  @NonNull
  public final RelativeLayout coordinatorlayout;

  @NonNull
  public final MyTextView days;

  @NonNull
  public final RadiusImageView imgUserAvatar;

  @NonNull
  public final ImageView leftBtnImage;

  @NonNull
  public final LinearLayout nickNameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvUserNick;

  /**
   * A plain support ViewPager here, unlike the NoScrollViewPager used in the person-center
   * binding.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Views arrive positionally in the order of these parameters; a subclass must pass them in this
   * order, or fields get the wrong view.
   */
  protected LevelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backdrop, TextView centerTitle, MyTextView chengzhangzhi,
      RelativeLayout coordinatorlayout, MyTextView days, RadiusImageView imgUserAvatar,
      ImageView leftBtnImage, LinearLayout nickNameLayout, RecyclerView recyclerView,
      RelativeLayout topBar, TextView tvUserNick, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backdrop = backdrop;
    this.centerTitle = centerTitle;
    this.chengzhangzhi = chengzhangzhi;
    this.coordinatorlayout = coordinatorlayout;
    this.days = days;
    this.imgUserAvatar = imgUserAvatar;
    this.leftBtnImage = leftBtnImage;
    this.nickNameLayout = nickNameLayout;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvUserNick = tvUserNick;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LevelLayoutBinding>inflateInternal(inflater, R.layout.level_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the caller must add the returned root view to a parent
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LevelLayoutBinding>inflateInternal(inflater, R.layout.level_layout, null, false, component);
  }

  public static LevelLayoutBinding bind(@NonNull View view) {
    // Expects the root view of an inflated level_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LevelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for R.layout.level_layout is a LevelLayoutBinding.
    return (LevelLayoutBinding)bind(component, view, R.layout.level_layout);
  }
}
