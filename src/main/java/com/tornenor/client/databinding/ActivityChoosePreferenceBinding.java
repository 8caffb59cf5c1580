/*
 * Holds typed handles to six views of the preference screen and provides static factories that
 * create the binding. inflate builds R.layout.activity_choose_preference and bind wraps an already
 * inflated root. Both reach the framework's inflateInternal or bind with a DataBindingComponent,
 * and the short overloads take that component from DataBindingUtil.getDefaultComponent. The
 * returned object is the ActivityChoosePreferenceBindingImpl subclass, whose constructor sets each
 * final field once.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.PJLoadingView;

/**
 * Binding for R.layout.activity_choose_preference. The subclass ActivityChoosePreferenceBindingImpl
 * fills these fields from the
 * views found in the inflated layout.
 */
public abstract class ActivityChoosePreferenceBinding extends ViewDataBinding {
  /**
   * Like every view field below, it is set only in the constructor and never reassigned.
   */
  @NonNull
  public final RecyclerView boyRecyclerView;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final RecyclerView girlRecyclerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PJLoadingView loading;

  @NonNull
  public final TextView tvSexSkip;

  /**
   * _localFieldCount is the number of observed fields the base class tracks; the subclass passes 0
   * because it observes nothing.
   */
  protected ActivityChoosePreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView boyRecyclerView, TextView btnOpen, RecyclerView girlRecyclerView,
      ImageView ivBack, PJLoadingView loading, TextView tvSexSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boyRecyclerView = boyRecyclerView;
    this.btnOpen = btnOpen;
    this.girlRecyclerView = girlRecyclerView;
    this.ivBack = ivBack;
    this.loading = loading;
    this.tvSexSkip = tvSexSkip;
  }

  @NonNull
  public static ActivityChoosePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivityChoosePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because this layout id is mapped to this binding type.
    return (ActivityChoosePreferenceBinding)inflateInternal(inflater, R.layout.activity_choose_preference, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChoosePreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivityChoosePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached, without layout params from
    // any parent.
    return (ActivityChoosePreferenceBinding)inflateInternal(inflater, R.layout.activity_choose_preference, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_choose_preference layout.
   */
  public static ActivityChoosePreferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityChoosePreferenceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChoosePreferenceBinding)bind(component, view, R.layout.activity_choose_preference);
  }
}
