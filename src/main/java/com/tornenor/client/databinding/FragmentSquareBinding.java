/*
 * Exposes the 14 identified views of the fragment_square layout as final, non-null fields,
 * including the ViewPager, the collapsing toolbar and the custom tab indicator. The inflate
 * overloads create the layout through ViewDataBinding.inflateInternal. The bind overloads wrap a
 * tree that is already inflated. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and calls a deprecated overload that does the work. The
 * protected constructor only stores the views chosen by FragmentSquareBindingImpl.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tornenor.client.R;
import com.tornenor.client.widgets.TwoLineIndicatorTabThree;

public abstract class FragmentSquareBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPublish;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final Button getSquareData;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final Button manBtn;

  @NonNull
  public final RelativeLayout relativeHeight;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final LinearLayout tvBookList;

  @NonNull
  public final LinearLayout tvFreeBook;

  @NonNull
  public final LinearLayout tvOverBook;

  @NonNull
  public final LinearLayout tvRankingList;

  @NonNull
  public final TwoLineIndicatorTabThree twoLineIndicatorTabThree;

  /**
   * Many parameters share a type (five LinearLayouts, four Buttons), so the argument order is the
   * only guard against binding a field to the wrong view.
   */
  protected FragmentSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPublish, CollapsingToolbarLayout collapsingToolbarLayout, Button getSquareData,
      LinearLayout indicator, ViewPager mViewPager, Button manBtn, RelativeLayout relativeHeight,
      Button rightBtn, LinearLayout tabLayout, LinearLayout tvBookList, LinearLayout tvFreeBook,
      LinearLayout tvOverBook, LinearLayout tvRankingList,
      TwoLineIndicatorTabThree twoLineIndicatorTabThree) {
    // _localFieldCount must be handed to ViewDataBinding before any field is set, because Java
    // requires the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.getSquareData = getSquareData;
    this.indicator = indicator;
    this.mViewPager = mViewPager;
    this.manBtn = manBtn;
    this.relativeHeight = relativeHeight;
    this.rightBtn = rightBtn;
    this.tabLayout = tabLayout;
    this.tvBookList = tvBookList;
    this.tvFreeBook = tvFreeBook;
    this.tvOverBook = tvOverBook;
    this.tvRankingList = tvRankingList;
    this.twoLineIndicatorTabThree = twoLineIndicatorTabThree;
  }

  /**
   * root gives layout parameters even when attachToRoot is false, and the tree is added to it only
   * when attachToRoot is true.
   */
  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches either this line or the one below, each with
    // R.layout.fragment_square fixed.
    return ViewDataBinding.<FragmentSquareBinding>inflateInternal(inflater, R.layout.fragment_square, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentSquareBinding>inflateInternal(inflater, R.layout.fragment_square, null, false, component);
  }

  /**
   * The view must be the root of a fragment_square inflation for the cast in the overload below to
   * hold.
   */
  public static FragmentSquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSquareBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding mapper to build a FragmentSquareBinding subclass, which
    // makes this cast valid.
    return (FragmentSquareBinding)bind(component, view, R.layout.fragment_square);
  }
}
