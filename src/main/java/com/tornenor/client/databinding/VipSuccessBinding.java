/*
 * Gives typed access to the vip_success layout views: two TextViews for status text, a back-link
 * TextView, an ImageView and a nested TopbarBinding for an included top bar. The inflate methods
 * create the layout through ViewDataBinding.inflateInternal, and the bind methods wrap a view that
 * already holds it. Overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * delegate to the ones that take a component. The constructor links the included binding to this
 * one.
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
import android.widget.TextView;

import com.tornenor.client.R;

public abstract class VipSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView backBookRoom;

  /**
   * Holds the binding of the included top bar, rather than a single view.
   */
  @NonNull
  public final TopbarBinding include;

  @NonNull
  public final ImageView ivPaySuccess;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSuccess;

  protected VipSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backBookRoom, TopbarBinding include, ImageView ivPaySuccess, TextView tvInfo,
      TextView tvSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBookRoom = backBookRoom;
    this.include = include;
    // Registers include as a child of this binding. It must run after the field is assigned, so
    // that the reference being passed is not null.
    setContainedBinding(this.include);
    this.ivPaySuccess = ivPaySuccess;
    this.tvInfo = tvInfo;
    this.tvSuccess = tvSuccess;
  }

  @NonNull
  public static VipSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VipSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view joins root.
    return ViewDataBinding.<VipSuccessBinding>inflateInternal(inflater, R.layout.vip_success, root, attachToRoot, component);
  }

  @NonNull
  public static VipSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VipSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root view that the caller must add to a hierarchy.
    return ViewDataBinding.<VipSuccessBinding>inflateInternal(inflater, R.layout.vip_success, null, false, component);
  }

  public static VipSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // view must carry the vip_success layout for the cast to hold.
    return (VipSuccessBinding)bind(component, view, R.layout.vip_success);
  }
}
