/*
 * Holds a final, non-null reference to each of the 29 identified views of the
 * fragment_personal_new layout, so callers reach them as fields without looking views up by id.
 * The static inflate overloads create that layout through ViewDataBinding.inflateInternal. The
 * bind overloads wrap a view tree that is already inflated. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(), so all of them end in the two deprecated forms. The
 * protected constructor only stores the views a subclass hands it, so
 * FragmentPersonalNewBindingImpl decides which inflated view fills which field.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.CustomTextView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public abstract class FragmentPersonalNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final RelativeLayout circleLayout;

  @NonNull
  public final LinearLayout creditLayout;

  @NonNull
  public final RelativeLayout dengjiLayout;

  @NonNull
  public final CustomTextView fensi;

  @NonNull
  public final LinearLayout fensiLayout;

  @NonNull
  public final CustomTextView guanzhu;

  @NonNull
  public final LinearLayout guanzhuBtn;

  @NonNull
  public final RelativeLayout huizhangLayout;

  @NonNull
  public final RadiusImageView imgUserAvatar;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivMineEmblem;

  @NonNull
  public final ImageView ivMineEmblemaa;

  @NonNull
  public final RelativeLayout linearJumpLogin;

  @NonNull
  public final RelativeLayout linearJumpModify;

  @NonNull
  public final RadiusImageView morentouxiang;

  @NonNull
  public final RelativeLayout relativeHeight;

  @NonNull
  public final CustomTextView tvBalance;

  @NonNull
  public final LinearLayout tvBookList;

  @NonNull
  public final LinearLayout tvCategory;

  @NonNull
  public final LinearLayout tvFreeBook;

  @NonNull
  public final LinearLayout tvRankingList;

  @NonNull
  public final TextView tvReadTimeType;

  @NonNull
  public final CustomTextView tvUserNick;

  @NonNull
  public final RelativeLayout vipLayout;

  @NonNull
  public final ImageView vipicon;

  @NonNull
  public final ImageView wodequanzi;

  @NonNull
  public final RelativeLayout yaoqingLayout;

  /**
   * Every view parameter shares one of a few widget types, so two swapped arguments of the same
   * type would still compile and silently point a field at the wrong view. _localFieldCount goes
   * to ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected FragmentPersonalNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSetting, LinearLayout categoryLayout, RelativeLayout circleLayout,
      LinearLayout creditLayout, RelativeLayout dengjiLayout, CustomTextView fensi,
      LinearLayout fensiLayout, CustomTextView guanzhu, LinearLayout guanzhuBtn,
      RelativeLayout huizhangLayout, RadiusImageView imgUserAvatar, ImageView ivHelp,
      ImageView ivMineEmblem, ImageView ivMineEmblemaa, RelativeLayout linearJumpLogin,
      RelativeLayout linearJumpModify, RadiusImageView morentouxiang, RelativeLayout relativeHeight,
      CustomTextView tvBalance, LinearLayout tvBookList, LinearLayout tvCategory,
      LinearLayout tvFreeBook, LinearLayout tvRankingList, TextView tvReadTimeType,
      CustomTextView tvUserNick, RelativeLayout vipLayout, ImageView vipicon, ImageView wodequanzi,
      RelativeLayout yaoqingLayout) {
    // The fields are final, so this constructor is the only place they can be assigned; each
    // assignment is a plain copy of the matching parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetting = btnSetting;
    this.categoryLayout = categoryLayout;
    this.circleLayout = circleLayout;
    this.creditLayout = creditLayout;
    this.dengjiLayout = dengjiLayout;
    this.fensi = fensi;
    this.fensiLayout = fensiLayout;
    this.guanzhu = guanzhu;
    this.guanzhuBtn = guanzhuBtn;
    this.huizhangLayout = huizhangLayout;
    this.imgUserAvatar = imgUserAvatar;
    this.ivHelp = ivHelp;
    this.ivMineEmblem = ivMineEmblem;
    this.ivMineEmblemaa = ivMineEmblemaa;
    this.linearJumpLogin = linearJumpLogin;
    this.linearJumpModify = linearJumpModify;
    this.morentouxiang = morentouxiang;
    this.relativeHeight = relativeHeight;
    this.tvBalance = tvBalance;
    this.tvBookList = tvBookList;
    this.tvCategory = tvCategory;
    this.tvFreeBook = tvFreeBook;
    this.tvRankingList = tvRankingList;
    this.tvReadTimeType = tvReadTimeType;
    this.tvUserNick = tvUserNick;
    this.vipLayout = vipLayout;
    this.vipicon = vipicon;
    this.wodequanzi = wodequanzi;
    this.yaoqingLayout = yaoqingLayout;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root. Otherwise root only supplies
   * layout parameters, and a null root gives none.
   */
  @NonNull
  public static FragmentPersonalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This and the two-argument deprecated overload are where every inflate call ends; both pass the
   * fixed layout id, so the result is always a fragment_personal_new binding.
   */
  @Deprecated
  @NonNull
  public static FragmentPersonalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalNewBinding>inflateInternal(inflater, R.layout.fragment_personal_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root belongs to no ViewGroup
    // until the caller adds it.
    return ViewDataBinding.<FragmentPersonalNewBinding>inflateInternal(inflater, R.layout.fragment_personal_new, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_personal_new, because the binding
   * is built from that layout id.
   */
  public static FragmentPersonalNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonalNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id, which makes the data binding mapper build a
    // FragmentPersonalNewBinding subclass for this view.
    return (FragmentPersonalNewBinding)bind(component, view, R.layout.fragment_personal_new);
  }
}
