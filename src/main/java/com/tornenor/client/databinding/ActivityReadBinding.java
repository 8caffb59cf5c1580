/*
 * Holds typed, final references to the fourteen views of the activity_read layout and offers
 * static factories that inflate or bind that layout. The subclass ActivityReadBindingImpl finds
 * the views and passes them to the protected constructor, which only stores them. Every inflate
 * and bind overload passes through the deprecated variant that takes a component, using
 * DataBindingUtil's default component when none is given. That variant casts the ViewDataBinding
 * returned for R.layout.activity_read to this type.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornenor.client.R;

/**
 * Binding for R.layout.activity_read. The subclass ActivityReadBindingImpl fills these fields from
 * the
 * views found in the inflated layout.
 */
public abstract class ActivityReadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ListView lvCategory;

  @NonNull
  public final LinearLayout readMenu;

  @NonNull
  public final View readMenuSpace;

  @NonNull
  public final TextView readPage;

  @NonNull
  public final FrameLayout readPanel;

  @NonNull
  public final LinearLayout readRoot;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final TextView tvDialogOne;

  @NonNull
  public final TextView tvDialogThree;

  @NonNull
  public final TextView tvDialogTwo;

  @NonNull
  public final TextView tvPageInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments come in the same order as the fields, and the subclass supplies each one from its
   * slot in the mapped bindings array. Swapping two arguments of the same type, such as two of the
   * TextViews, would compile without error.
   */
  protected ActivityReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCollect, ListView lvCategory, LinearLayout readMenu, View readMenuSpace,
      TextView readPage, FrameLayout readPanel, LinearLayout readRoot, TextView tvBack,
      TextView tvChapterTitle, TextView tvDialogOne, TextView tvDialogThree, TextView tvDialogTwo,
      TextView tvPageInfo, TextView tvTitle) {
    // _localFieldCount is the number of observed fields; ActivityReadBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollect = ivCollect;
    this.lvCategory = lvCategory;
    this.readMenu = readMenu;
    this.readMenuSpace = readMenuSpace;
    this.readPage = readPage;
    this.readPanel = readPanel;
    this.readRoot = readRoot;
    this.tvBack = tvBack;
    this.tvChapterTitle = tvChapterTitle;
    this.tvDialogOne = tvDialogOne;
    this.tvDialogThree = tvDialogThree;
    this.tvDialogTwo = tvDialogTwo;
    this.tvPageInfo = tvPageInfo;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout params, but the new view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the binding created for R.layout.activity_read is an
    // ActivityReadBinding subclass.
    return (ActivityReadBinding)inflateInternal(inflater, R.layout.activity_read, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root view gets no layout params derived from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the returned view tree is detached.
    return (ActivityReadBinding)inflateInternal(inflater, R.layout.activity_read, null, false, component);
  }

  /**
   * Wraps a view that is already the inflated root of activity_read, instead of inflating a new
   * one.
   */
  public static ActivityReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityReadBinding bind(@NonNull View view, @Nullable Object component) {
    // The component comes first here, then the view and the layout id, unlike the public overload.
    return (ActivityReadBinding)bind(component, view, R.layout.activity_read);
  }
}
