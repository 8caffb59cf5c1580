/*
 * Gives typed access to R.layout.activity_create_booklist, whose only exposed member is the
 * binding of its included topbar. The static inflate and bind overloads fall back on
 * DataBindingUtil.getDefaultComponent and cast the framework's result for this layout id. The
 * constructor stores the include and registers it as contained, which ties the include's rebinds
 * to this binding.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornenor.client.R;

/**
 * Binding for R.layout.activity_create_booklist. Besides its own views it holds the binding of the
 * included topbar layout.
 */
public abstract class ActivityCreateBooklistBinding extends ViewDataBinding {
  @NonNull
  public final TopbarBinding include;

  protected ActivityCreateBooklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopbarBinding include) {
    // _localFieldCount counts observed fields; the subclass passes 1, for the include.
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Makes this binding the include's parent, so a rebind the include requests goes up through
    // this binding.
    setContainedBinding(this.include);
  }

  @NonNull
  public static ActivityCreateBooklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivityCreateBooklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because this layout id is mapped to this binding type.
    return (ActivityCreateBooklistBinding)inflateInternal(inflater, R.layout.activity_create_booklist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateBooklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivityCreateBooklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached, without layout params from
    // any parent.
    return (ActivityCreateBooklistBinding)inflateInternal(inflater, R.layout.activity_create_booklist, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_create_booklist layout.
   */
  public static ActivityCreateBooklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCreateBooklistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCreateBooklistBinding)bind(component, view, R.layout.activity_create_booklist);
  }
}
