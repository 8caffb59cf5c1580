/*
 * Gives typed access to the twolineindicatortab_layout_category views: two LinearLayouts, three
 * CustomButtons and a TwoLineIndicatorTab. The static inflate methods create that layout through
 * ViewDataBinding.inflateInternal, and the bind methods wrap an existing view that holds it. Both
 * paths return a library-created subclass whose constructor fills the six final fields. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and delegate to the
 * ones that take a component.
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
import com.tornenor.client.widgets.TwoLineIndicatorTab;

public abstract class TwolineindicatortabLayoutCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final CustomButton leftBtn;

  @NonNull
  public final CustomButton manBtn;

  @NonNull
  public final CustomButton rightBtn;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TwoLineIndicatorTab twoLineIndicatorTab;

  /**
   * Views arrive in the alphabetical order of the field names. leftBtn, manBtn and rightBtn are
   * three CustomButtons in a row, so passing them in the wrong order would still compile but would
   * bind the wrong buttons.
   */
  protected TwolineindicatortabLayoutCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout indicator, CustomButton leftBtn, CustomButton manBtn,
      CustomButton rightBtn, LinearLayout tabLayout, TwoLineIndicatorTab twoLineIndicatorTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.leftBtn = leftBtn;
    this.manBtn = manBtn;
    this.rightBtn = rightBtn;
    this.tabLayout = tabLayout;
    this.twoLineIndicatorTab = twoLineIndicatorTab;
  }

  @NonNull
  public static TwolineindicatortabLayoutCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwolineindicatortabLayoutCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, or whether root only
    // supplies its layout parameters.
    return ViewDataBinding.<TwolineindicatortabLayoutCategoryBinding>inflateInternal(inflater, R.layout.twolineindicatortab_layout_category, root, attachToRoot, component);
  }

  @NonNull
  public static TwolineindicatortabLayoutCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwolineindicatortabLayoutCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view still has to be
    // placed in a hierarchy.
    return ViewDataBinding.<TwolineindicatortabLayoutCategoryBinding>inflateInternal(inflater, R.layout.twolineindicatortab_layout_category, null, false, component);
  }

  public static TwolineindicatortabLayoutCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwolineindicatortabLayoutCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to be laid out from twolineindicatortab_layout_category, because the
    // library picks the binding class by that layout id.
    return (TwolineindicatortabLayoutCategoryBinding)bind(component, view, R.layout.twolineindicatortab_layout_category);
  }
}
