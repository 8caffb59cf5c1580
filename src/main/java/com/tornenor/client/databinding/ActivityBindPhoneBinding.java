/*
 * Data-binding base type for the activity_bind_phone layout. It exposes the phone and code
 * EditTexts, the getCodeBtn TextView, the login Button, and the binding of an included top bar.
 * The constructor stores these and registers the included binding as a child. The static factories
 * either inflate R.layout.activity_bind_phone or bind an existing view, and cast the result to
 * this type; the short overloads supply DataBindingUtil's default component.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tornenor.client.R;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView getCodeBtn;

  /**
   * This field holds a binding object rather than a plain view, because the layout includes the
   * top bar layout instead of declaring its views directly.
   */
  @NonNull
  public final TopbarBinding include;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText phoneEt;

  protected ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeEt, TextView getCodeBtn, TopbarBinding include, Button loginBtn,
      EditText phoneEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEt = codeEt;
    this.getCodeBtn = getCodeBtn;
    this.include = include;
    // Registers this binding as the container of the included one. The call reads this.include, so
    // it must come after the assignment above; otherwise null would be passed.
    setContainedBinding(this.include);
    this.loginBtn = loginBtn;
    this.phoneEt = phoneEt;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the binding created for R.layout.activity_bind_phone is not of
    // this type.
    return (ActivityBindPhoneBinding)inflateInternal(inflater, R.layout.activity_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must attach the returned root
    // itself.
    return (ActivityBindPhoneBinding)inflateInternal(inflater, R.layout.activity_bind_phone, null, false, component);
  }

  public static ActivityBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that already holds activity_bind_phone instead of inflating a new one.
    return (ActivityBindPhoneBinding)bind(component, view, R.layout.activity_bind_phone);
  }
}
