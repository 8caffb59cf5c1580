/*
 * Abstract binding type for R.layout.charge_book, exposing the RecyclerView with id
 * vipRecyclerView as a public field. A subclass passes that view in through the constructor, which
 * hands the rest to ViewDataBinding. Static inflate and bind overloads create the binding from
 * this layout id. The overloads that take no component pass DataBindingUtil.getDefaultComponent()
 * to those that do.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornenor.client.R;

/**
 * Binding for R.layout.charge_book. The subclass ChargeBookBindingImpl fills these fields from the
 * views found in the inflated layout.
 */
public abstract class ChargeBookBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it always refers to the same view for the
   * binding's lifetime.
   */
  @NonNull
  public final RecyclerView vipRecyclerView;

  /**
   * Subclasses supply the RecyclerView they pulled out of the mapped views; _localFieldCount is
   * the observed-field count.
   */
  protected ChargeBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView vipRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored after super so the base class is set up before the view is exposed.
    this.vipRecyclerView = vipRecyclerView;
  }

  @NonNull
  public static ChargeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ChargeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates into root, attaching only if attachToRoot is true, and returns the
    // binding for this layout, cast here.
    return (ChargeBookBinding)inflateInternal(inflater, R.layout.charge_book, root, attachToRoot, component);
  }

  @NonNull
  public static ChargeBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ChargeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached; the caller adds the returned root where needed.
    return (ChargeBookBinding)inflateInternal(inflater, R.layout.charge_book, null, false, component);
  }

  public static ChargeBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChargeBookBinding bind(@NonNull View view, @Nullable Object component) {
    // Three arguments select the inherited static bind(Object, View, int), so this does not call
    // itself. It expects the layout's root view.
    return (ChargeBookBinding)bind(component, view, R.layout.charge_book);
  }
}
