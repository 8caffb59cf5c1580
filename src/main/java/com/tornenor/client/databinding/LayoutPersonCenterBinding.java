/*
 * Declares the typed view fields for the person-center layout and the static entry points that
 * create or look up a binding for it. Each inflate overload ends in inflateInternal with
 * R.layout.layout_person_center, and each bind overload asks ViewDataBinding for the binding of an
 * already inflated view. LayoutPersonCenterBindingImpl supplies every field through the protected
 * constructor. The overloads without a component argument pass DataBindingUtil's default
 * component, while those that take one are marked deprecated.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornenor.client.NoScrollViewPager;
import com.tornenor.client.R;
import com.tornenor.client.widgets.CustomTextView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class LayoutPersonCenterBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView aa;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView attentionIv;

  /**
   * One of two RadiusImageView fields; imgUserAvatar is the other and is filled from a different
   * id.
   */
  @NonNull
  public final RadiusImageView avatar;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final RelativeLayout bookLayout;

  @NonNull
  public final TextView btnAttention;

  @NonNull
  public final TextView btnEditData;

  @NonNull
  public final TextView chatBtn;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView collectImage1;

  @NonNull
  public final ImageView collectImage2;

  @NonNull
  public final ImageView collectImage3;

  /**
   * Root of the layout: the implementation fills it from slot 0 of its bindings array rather than
   * from the id table.
   */
  @NonNull
  public final CoordinatorLayout coordinatorlayout;

  @NonNull
  public final CustomTextView fensi;

  @NonNull
  public final LinearLayout fensiLayout;

  @NonNull
  public final CustomTextView guanzhu;

  @NonNull
  public final LinearLayout guanzhuBtn;

  @NonNull
  public final LinearLayout guanzhuLayout;

  @NonNull
  public final FrameLayout image1;

  @NonNull
  public final FrameLayout image2;

  @NonNull
  public final FrameLayout image3;

  @NonNull
  public final RadiusImageView imgUserAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout linearJumpModify;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final LinearLayout nickNameLayout;

  @NonNull
  public final TextView qianming;

  @NonNull
  public final TextView readBookName;

  @NonNull
  public final RelativeLayout readLayout;

  @NonNull
  public final LinearLayout sixinLayout;

  @NonNull
  public final ImageView ting;

  @NonNull
  public final CustomTextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvUserNick;

  @NonNull
  public final TextView uid;

  /**
   * Declared as the app's NoScrollViewPager rather than a plain ViewPager, so callers get that
   * subclass without casting.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final ImageView vipbiaoshi;

  /**
   * Parameters are positional. The implementation passes views in exactly this order, so adding,
   * removing or reordering a view here needs the same change in its super call, or views land in
   * the wrong fields or fail to cast.
   */
  protected LayoutPersonCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView aa, AppBarLayout appbar, ImageView attentionIv, RadiusImageView avatar,
      RelativeLayout avatarLayout, ImageView backdrop, RelativeLayout bookLayout,
      TextView btnAttention, TextView btnEditData, TextView chatBtn,
      CollapsingToolbarLayout collapsingToolbar, ImageView collectImage1, ImageView collectImage2,
      ImageView collectImage3, CoordinatorLayout coordinatorlayout, CustomTextView fensi,
      LinearLayout fensiLayout, CustomTextView guanzhu, LinearLayout guanzhuBtn,
      LinearLayout guanzhuLayout, FrameLayout image1, FrameLayout image2, FrameLayout image3,
      RadiusImageView imgUserAvatar, ImageView ivBack, RelativeLayout linearJumpModify,
      MagicIndicator mMagicIndicator, LinearLayout nickNameLayout, TextView qianming,
      TextView readBookName, RelativeLayout readLayout, LinearLayout sixinLayout,
      ImageView ting, CustomTextView titleTv, Toolbar toolbar, CustomTextView tvUserNick,
      TextView uid, NoScrollViewPager viewPager, ImageView vipbiaoshi) {
    // _localFieldCount sizes the superclass's table of observed fields; the implementation passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.aa = aa;
    this.appbar = appbar;
    this.attentionIv = attentionIv;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.backdrop = backdrop;
    this.bookLayout = bookLayout;
    this.btnAttention = btnAttention;
    this.btnEditData = btnEditData;
    this.chatBtn = chatBtn;
    this.collapsingToolbar = collapsingToolbar;
    this.collectImage1 = collectImage1;
    this.collectImage2 = collectImage2;
    this.collectImage3 = collectImage3;
    this.coordinatorlayout = coordinatorlayout;
    this.fensi = fensi;
    this.fensiLayout = fensiLayout;
    this.guanzhu = guanzhu;
    this.guanzhuBtn = guanzhuBtn;
    this.guanzhuLayout = guanzhuLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.imgUserAvatar = imgUserAvatar;
    this.ivBack = ivBack;
    this.linearJumpModify = linearJumpModify;
    this.mMagicIndicator = mMagicIndicator;
    this.nickNameLayout = nickNameLayout;
    this.qianming = qianming;
    this.readBookName = readBookName;
    this.readLayout = readLayout;
    this.sixinLayout = sixinLayout;
    this.ting = ting;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.tvUserNick = tvUserNick;
    this.uid = uid;
    this.viewPager = viewPager;
    this.vipbiaoshi = vipbiaoshi;
  }

  /**
   * When attachToRoot is true the new view is added to root; when false, root still supplies
   * layout parameters for the inflated root.
   */
  @NonNull
  public static LayoutPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The untyped component goes straight to inflateInternal, which returns the binding typed by the
   * explicit type argument.
   */
  @Deprecated
  @NonNull
  public static LayoutPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPersonCenterBinding>inflateInternal(inflater, R.layout.layout_person_center, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root view is attached nowhere and its own layout
   * parameters are dropped until it is added to a parent.
   */
  @NonNull
  public static LayoutPersonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false here match the single-argument overload: the caller adds the returned root
    // view itself.
    return ViewDataBinding.<LayoutPersonCenterBinding>inflateInternal(inflater, R.layout.layout_person_center, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated layout_person_center.
   */
  public static LayoutPersonCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPersonCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for R.layout.layout_person_center being a
    // LayoutPersonCenterBinding subclass.
    return (LayoutPersonCenterBinding)bind(component, view, R.layout.layout_person_center);
  }
}
