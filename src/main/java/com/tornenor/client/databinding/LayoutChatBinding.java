/*
 * Gives typed access to the two views of the layout_chat layout, built either by inflating
 * R.layout.layout_chat or by binding an existing tree. A concrete subclass sets both final fields
 * once through the protected constructor.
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
import android.widget.RelativeLayout;

import com.tornenor.client.R;

public abstract class LayoutChatBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * The two views have different types, so any change to this argument order shows up as a compile
   * error in the subclass call.
   */
  protected LayoutChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout emptyView, LinearLayout llRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.llRoot = llRoot;
  }

  @NonNull
  public static LayoutChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties every inflate and bind path to layout_chat, and all three places must
    // name the same layout.
    return ViewDataBinding.<LayoutChatBinding>inflateInternal(inflater, R.layout.layout_chat, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned tree is detached and the caller
    // must add it to a container.
    return ViewDataBinding.<LayoutChatBinding>inflateInternal(inflater, R.layout.layout_chat, null, false, component);
  }

  public static LayoutChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException when the binding found for the view belongs to another
    // layout's class.
    return (LayoutChatBinding)bind(component, view, R.layout.layout_chat);
  }
}
