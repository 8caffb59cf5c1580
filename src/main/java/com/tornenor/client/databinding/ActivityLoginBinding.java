/*
 * Declares the login screen's binding type, which exposes twelve widgets as final fields set once
 * by the constructor; they include the phone and code EditTexts and a PJLoadingView. The static
 * inflate and bind methods each end in inflateInternal or the base bind with
 * R.layout.activity_login and cast the result. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.PJLoadingView;

/**
 * Binding for R.layout.activity_login. The subclass ActivityLoginBindingImpl fills these fields
 * from the
 * views found in the inflated layout.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView getCodeBtn;

  @NonNull
  public final ImageView ivClearMessageCode;

  @NonNull
  public final PJLoadingView loading;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView qqLoginBtn;

  @NonNull
  public final TextView registerProtocol;

  @NonNull
  public final TextView wxLoginBtn;

  @NonNull
  public final TextView yinsi;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, EditText codeEt, ImageView deleteIcon, TextView getCodeBtn,
      ImageView ivClearMessageCode, PJLoadingView loading, TextView loginBtn, EditText phoneEt,
      TextView qqLoginBtn, TextView registerProtocol, TextView wxLoginBtn, TextView yinsi) {
    // _localFieldCount tells the base how many observable fields to track;
    // ActivityLoginBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters arrive in field-name order, not layout order, so a subclass must map its slots to
    // this order.
    this.btnBack = btnBack;
    this.codeEt = codeEt;
    this.deleteIcon = deleteIcon;
    this.getCodeBtn = getCodeBtn;
    this.ivClearMessageCode = ivClearMessageCode;
    this.loading = loading;
    this.loginBtn = loginBtn;
    this.phoneEt = phoneEt;
    this.qqLoginBtn = qqLoginBtn;
    this.registerProtocol = registerProtocol;
    this.wxLoginBtn = wxLoginBtn;
    this.yinsi = yinsi;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil. With attachToRoot true, the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding built for activity_login is not an
    // ActivityLoginBinding.
    return (ActivityLoginBinding)inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater does not apply the root element's layout parameters, so
    // the caller supplies them when adding the view.
    return (ActivityLoginBinding)inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Used for a view already inflated from activity_login.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind takes the component first, the reverse of this overload's order.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
