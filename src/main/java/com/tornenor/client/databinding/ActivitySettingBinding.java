/*
 * Exposes the views of the activity_setting layout as typed final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * inflate and bind overloads without a component argument pass DataBindingUtil's default component
 * to the overloads that take one, and only those overloads call the base class with
 * R.layout.activity_setting. The constructor stores every view once and links the included topbar
 * binding to this one, so the subclass can run both in a single binding pass.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornenor.client.R;

/**
 * Binding for R.layout.activity_setting. Besides its own views it holds the binding of the
 * included topbar layout.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final TextView btnLogoutLogin;

  @NonNull
  public final TextView cacheSizeTv;

  @NonNull
  public final RelativeLayout clearCacheLayout;

  /**
   * Holds a binding, not a view. The subclass fills it from slot 1 of the mapped bindings, where
   * sIncludes places the topbar include.
   */
  @NonNull
  public final TopbarBinding include;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final SwitchCompat mWifiTurnCache;

  @NonNull
  public final RelativeLayout preferenceLayout;

  /**
   * The local field count is passed through unchanged. The subclass passes 1, which reserves one
   * observed slot for the included binding.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout aboutLayout, TextView btnLogoutLogin, TextView cacheSizeTv,
      RelativeLayout clearCacheLayout, TopbarBinding include, LinearLayout layout,
      SwitchCompat mWifiTurnCache, RelativeLayout preferenceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLayout = aboutLayout;
    this.btnLogoutLogin = btnLogoutLogin;
    this.cacheSizeTv = cacheSizeTv;
    this.clearCacheLayout = clearCacheLayout;
    this.include = include;
    // Registering the include as contained makes a rebind that the topbar requests go to this
    // binding instead, so the two never run on separate schedules.
    setContainedBinding(this.include);
    this.layout = layout;
    this.mWifiTurnCache = mWifiTurnCache;
    this.preferenceLayout = preferenceLayout;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate. The result is cast because the
    // base class returns the general ViewDataBinding type for the fixed layout id.
    return (ActivitySettingBinding)inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree. The caller must add the root
    // view to a container itself.
    return (ActivitySettingBinding)inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_setting, because its tags are matched against that layout
    // id while the views are mapped.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
