/*
 * Exposes the views of the activity_chat_setting layout as typed fields: avatar, nickName,
 * profileLayout and a TopbarBinding named include. The constructor stores them and registers the
 * include as contained. The static inflate and bind overloads build the binding from
 * R.layout.activity_chat_setting, taking the default component from DataBindingUtil when the
 * caller gives none.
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
import android.widget.TextView;

import com.tornenor.client.R;

/**
 * Binding for R.layout.activity_chat_setting. Besides its own views it holds the binding of the
 * included topbar layout.
 */
public abstract class ActivityChatSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  /**
   * This holds a binding, not a view; the views inside the included layout are reached through its
   * own fields.
   */
  @NonNull
  public final TopbarBinding include;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final LinearLayout profileLayout;

  protected ActivityChatSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TopbarBinding include, TextView nickName, LinearLayout profileLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.include = include;
    // Makes this binding the container of the include, so rebind requests raised by the include
    // are handled through this binding.
    setContainedBinding(this.include);
    this.nickName = nickName;
    this.profileLayout = profileLayout;
  }

  @NonNull
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false means the parent only lends layout parameters; true also adds the
    // inflated view to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityChatSettingBinding)inflateInternal(inflater, R.layout.activity_chat_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root gets no container layout parameters and stays unattached.
    return (ActivityChatSettingBinding)inflateInternal(inflater, R.layout.activity_chat_setting, null, false, component);
  }

  public static ActivityChatSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityChatSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_chat_setting, such as an activity's content
    // view, without inflating a new tree.
    return (ActivityChatSettingBinding)bind(component, view, R.layout.activity_chat_setting);
  }
}
