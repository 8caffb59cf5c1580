/*
 * Abstract binding type for R.layout.chat_activity that passes construction to ViewDataBinding and
 * offers static factories. Inflation goes through inflateInternal and binding an existing view
 * through the inherited bind, each with this layout id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads that take one keep working and
 * are what the others call.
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
 * Binding for R.layout.chat_activity. The binding only holds the root; ChatActivity finds the
 * message list, input and send button by id.
 */
public abstract class ChatActivityBinding extends ViewDataBinding {
  /**
   * Only a subclass constructs this; _localFieldCount says how many observed fields it tracks.
   */
  protected ChatActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout, attaching to root only when attachToRoot is true, and casts the
    // binding that comes back.
    return (ChatActivityBinding)inflateInternal(inflater, R.layout.chat_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mean the view is returned detached, without parent layout params.
    return (ChatActivityBinding)inflateInternal(inflater, R.layout.chat_activity, null, false, component);
  }

  public static ChatActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChatActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // This three-argument call resolves to the base class's static bind(Object, View, int), not to
    // this two-argument overload, so there is no recursion. view should be this layout's root.
    return (ChatActivityBinding)bind(component, view, R.layout.chat_activity);
  }
}
