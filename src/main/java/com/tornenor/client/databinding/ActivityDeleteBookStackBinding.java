/*
 * Holds typed handles to four views of the delete-book-stack screen, two TextViews for actions, a
 * RecyclerView and a back TextView. It also provides static factories that inflate
 * R.layout.activity_delete_book_stack or bind an inflated root. The short overloads fill in
 * DataBindingUtil.getDefaultComponent and delegate to the longer ones, which cast the framework's
 * result to this type. The ActivityDeleteBookStackBindingImpl subclass sets each final field once
 * in the constructor.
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
import android.widget.TextView;

import com.tornenor.client.R;

/**
 * Binding for R.layout.activity_delete_book_stack. The subclass ActivityDeleteBookStackBindingImpl
 * fills these fields from the
 * views found in the inflated layout.
 */
public abstract class ActivityDeleteBookStackBinding extends ViewDataBinding {
  /**
   * Like every view field below, it is set only in the constructor and never reassigned.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView mSelectAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBack;

  /**
   * _localFieldCount counts observed fields; the subclass passes 0 because it observes nothing.
   */
  protected ActivityDeleteBookStackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView mSelectAll, RecyclerView recyclerView, TextView tvBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.mSelectAll = mSelectAll;
    this.recyclerView = recyclerView;
    this.tvBack = tvBack;
  }

  @NonNull
  public static ActivityDeleteBookStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivityDeleteBookStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because this layout id is mapped to this binding type.
    return (ActivityDeleteBookStackBinding)inflateInternal(inflater, R.layout.activity_delete_book_stack, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeleteBookStackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivityDeleteBookStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached, without layout params from
    // any parent.
    return (ActivityDeleteBookStackBinding)inflateInternal(inflater, R.layout.activity_delete_book_stack, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_delete_book_stack layout.
   */
  public static ActivityDeleteBookStackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityDeleteBookStackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeleteBookStackBinding)bind(component, view, R.layout.activity_delete_book_stack);
  }
}
