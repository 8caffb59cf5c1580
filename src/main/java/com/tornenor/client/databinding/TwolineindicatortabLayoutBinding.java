/*
 * Gives typed access to the twolineindicatortab_layout views: two LinearLayouts, two CustomButtons
 * and a TwoLineIndicatorTabTwo. The static inflate methods create that layout through
 * ViewDataBinding.inflateInternal, and the bind methods wrap a view that already holds it. In both
 * cases the library returns a concrete subclass whose constructor fills the five final fields.
 * Each overload without a component looks up DataBindingUtil.getDefaultComponent() and forwards
 * the call to the overload that takes one.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tornenor.client.R;
import com.tornenor.client.widgets.CustomButton;
import com.tornenor.client.widgets.TwoLineIndicatorTabTwo;

public abstract class TwolineindicatortabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final CustomButton manBtn;

  @NonNull
  public final CustomButton rightBtn;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TwoLineIndicatorTabTwo twoLineIndicatorTabTwo;

  /**
   * The view parameters follow the alphabetical order of the field names, not the order of the
   * views in the layout. Both LinearLayouts share one type, as do both CustomButtons, so a caller
   * that swaps two of them still compiles but binds the wrong views.
   */
  protected TwolineindicatortabLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout indicator, CustomButton manBtn, CustomButton rightBtn,
      LinearLayout tabLayout, TwoLineIndicatorTabTwo twoLineIndicatorTabTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.manBtn = manBtn;
    this.rightBtn = rightBtn;
    this.tabLayout = tabLayout;
    this.twoLineIndicatorTabTwo = twoLineIndicatorTabTwo;
  }

  @NonNull
  public static TwolineindicatortabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwolineindicatortabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // detached.
    return ViewDataBinding.<TwolineindicatortabLayoutBinding>inflateInternal(inflater, R.layout.twolineindicatortab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TwolineindicatortabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwolineindicatortabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<TwolineindicatortabLayoutBinding>inflateInternal(inflater, R.layout.twolineindicatortab_layout, null, false, component);
  }

  public static TwolineindicatortabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwolineindicatortabLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must come from twolineindicatortab_layout, because the cast depends on the binding
    // class that the library registers for that layout id.
    return (TwolineindicatortabLayoutBinding)bind(component, view, R.layout.twolineindicatortab_layout);
  }
}
