/*
 * Holds typed references to the views of activity_reply_list and the TopbarBinding of its included
 * topbar layout. The subclass ActivityReplyListBindingImpl maps the views and passes them to the
 * protected constructor, which stores them and registers the include as a contained binding. The
 * static inflate and bind overloads pass through the variants that take a component, using
 * DataBindingUtil's default component when none is given. They cast the result for
 * R.layout.activity_reply_list.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.PJLoadingView;
import com.tornenor.client.widgets.RefreshLayout;

/**
 * Binding for R.layout.activity_reply_list. Besides its own views it holds the binding of the
 * included topbar layout.
 */
public abstract class ActivityReplyListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnReplyDynamic;

  /**
   * This is a binding, not a View; the topbar's own views are reached through it.
   */
  @NonNull
  public final TopbarBinding include;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final PJLoadingView loading;

  @NonNull
  public final ImageView mViewLikeState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * Parameters follow the order of the fields, not the slot order used in the subclass. The three
   * TextViews (btnReplyDynamic, tvCommentCount, tvLikeCount) could be swapped without a compile
   * error.
   */
  protected ActivityReplyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnReplyDynamic, TopbarBinding include, LinearLayout likeLayout,
      PJLoadingView loading, ImageView mViewLikeState, RecyclerView recyclerView,
      RefreshLayout refreshLayout, TextView tvCommentCount, TextView tvLikeCount) {
    // The subclass passes 1: the include is its one observed field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReplyDynamic = btnReplyDynamic;
    this.include = include;
    // Links the include to this binding, so the include's rebinds run from this binding's
    // executeBindings.
    setContainedBinding(this.include);
    this.likeLayout = likeLayout;
    this.loading = loading;
    this.mViewLikeState = mViewLikeState;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
  }

  @NonNull
  public static ActivityReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivityReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on R.layout.activity_reply_list being bound by this class's subclass.
    return (ActivityReplyListBinding)inflateInternal(inflater, R.layout.activity_reply_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivityReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent: root is null and attachToRoot is false.
    return (ActivityReplyListBinding)inflateInternal(inflater, R.layout.activity_reply_list, null, false, component);
  }

  public static ActivityReplyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityReplyListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already be the inflated root of activity_reply_list.
    return (ActivityReplyListBinding)bind(component, view, R.layout.activity_reply_list);
  }
}
