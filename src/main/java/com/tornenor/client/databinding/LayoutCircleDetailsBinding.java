/*
 * Gives typed access to the views of the layout_circle_details screen: a coordinator layout with a
 * collapsing app bar, a toolbar, a RecyclerView, an indicator and a paging view. The static
 * inflate overloads create the tree from R.layout.layout_circle_details, and bind wraps a tree
 * that already exists. Either way the base class returns a concrete subclass that sets every
 * public final field once through the protected constructor. Callers then reach each view directly
 * through its field instead of looking it up by id.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornenor.client.NoScrollViewPager;
import com.tornenor.client.R;
import com.tornenor.client.widgets.CustomTextView;
import com.tornenor.client.widgets.PJLoadingView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The 35 view fields appear in alphabetical order, and the constructor takes them in that same
 * order.
 */
public abstract class LayoutCircleDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView avatar;

  /**
   * avatar1 to avatar6 are six RadiusImageView fields that can be told apart only by their
   * position in the constructor.
   */
  @NonNull
  public final RadiusImageView avatar1;

  @NonNull
  public final RadiusImageView avatar2;

  @NonNull
  public final RadiusImageView avatar3;

  @NonNull
  public final RadiusImageView avatar4;

  @NonNull
  public final RadiusImageView avatar5;

  @NonNull
  public final RadiusImageView avatar6;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final ImageView backdrop2;

  @NonNull
  public final ImageView btnPublish;

  @NonNull
  public final ImageView circleImage;

  @NonNull
  public final LinearLayout circleMemberLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout contentRecLayout;

  @NonNull
  public final CoordinatorLayout coordinatorlayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBaseTitlebarBg;

  @NonNull
  public final ImageView ivNextChapter;

  @NonNull
  public final ImageView ivPreChapter;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView jianjie;

  @NonNull
  public final TextView joinCircle;

  @NonNull
  public final PJLoadingView loading;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final ImageView musioImage;

  @NonNull
  public final CustomTextView name;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView users;

  @NonNull
  public final CustomTextView uyou;

  @NonNull
  public final RelativeLayout uyouLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Eleven arguments share the ImageView type and six share RadiusImageView, so the compiler
   * cannot catch two of them being swapped. Keep this parameter order in step with the assignments
   * below and with every caller.
   */
  protected LayoutCircleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView avatar, RadiusImageView avatar1, RadiusImageView avatar2,
      RadiusImageView avatar3, RadiusImageView avatar4, RadiusImageView avatar5,
      RadiusImageView avatar6, ImageView backdrop, ImageView backdrop2, ImageView btnPublish,
      ImageView circleImage, LinearLayout circleMemberLayout,
      CollapsingToolbarLayout collapsingToolbar, LinearLayout contentLayout,
      LinearLayout contentRecLayout, CoordinatorLayout coordinatorlayout, ImageView ivBack,
      ImageView ivBaseTitlebarBg, ImageView ivNextChapter, ImageView ivPreChapter,
      ImageView ivStart, TextView jianjie, TextView joinCircle, PJLoadingView loading,
      MagicIndicator mMagicIndicator, ImageView musioImage, CustomTextView name,
      RecyclerView recyclerView, CustomTextView titleTv, Toolbar toolbar, TextView users,
      CustomTextView uyou, RelativeLayout uyouLayout, NoScrollViewPager viewPager) {
    // Passes the component, the root view and the observed-field count through unchanged. The
    // fields are assigned only after the base class is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.avatar = avatar;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.avatar6 = avatar6;
    this.backdrop = backdrop;
    this.backdrop2 = backdrop2;
    this.btnPublish = btnPublish;
    this.circleImage = circleImage;
    this.circleMemberLayout = circleMemberLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.contentRecLayout = contentRecLayout;
    this.coordinatorlayout = coordinatorlayout;
    this.ivBack = ivBack;
    this.ivBaseTitlebarBg = ivBaseTitlebarBg;
    this.ivNextChapter = ivNextChapter;
    this.ivPreChapter = ivPreChapter;
    this.ivStart = ivStart;
    this.jianjie = jianjie;
    this.joinCircle = joinCircle;
    this.loading = loading;
    this.mMagicIndicator = mMagicIndicator;
    this.musioImage = musioImage;
    this.name = name;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.users = users;
    this.uyou = uyou;
    this.uyouLayout = uyouLayout;
    this.viewPager = viewPager;
  }

  /**
   * The three-argument form supplies DataBindingUtil's default component, and attachToRoot decides
   * whether the new tree is added to root right away.
   */
  @NonNull
  public static LayoutCircleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutCircleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.layout_circle_details is the single id used by every inflate and bind path here. If
    // the layout is renamed, all three references have to change together.
    return ViewDataBinding.<LayoutCircleDetailsBinding>inflateInternal(inflater, R.layout.layout_circle_details, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCircleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutCircleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns the tree detached. LayoutInflater also drops any
    // layout parameters on the root element, since there is no parent to interpret them.
    return ViewDataBinding.<LayoutCircleDetailsBinding>inflateInternal(inflater, R.layout.layout_circle_details, null, false, component);
  }

  /**
   * Wraps a view tree that was inflated elsewhere, using DataBindingUtil's default component.
   */
  public static LayoutCircleDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutCircleDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this type, so a view whose binding belongs to another
    // layout raises ClassCastException here.
    return (LayoutCircleDetailsBinding)bind(component, view, R.layout.layout_circle_details);
  }
}
