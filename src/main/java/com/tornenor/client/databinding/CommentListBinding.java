/*
 * Abstract binding type for R.layout.comment_list, exposing a TextView, a RecyclerView, a
 * RefreshLayout and the TopbarBinding of an included layout. A subclass supplies all four through
 * the constructor. The constructor stores them and registers the include as contained in this
 * binding. Static inflate and bind overloads build the binding for this layout id. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
import com.tornenor.client.widgets.RefreshLayout;

/**
 * Binding for R.layout.comment_list. Besides its own views it holds the binding of the
 * included topbar layout.
 */
public abstract class CommentListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnWriteComment;

  /**
   * Binding of the included topbar layout rather than a view; reach the topbar's own views through
   * it.
   */
  @NonNull
  public final TopbarBinding include;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshLayout refreshLayout;

  /**
   * Parameters come in the same order as the fields; _localFieldCount is the number of observed
   * fields the subclass tracks.
   */
  protected CommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnWriteComment, TopbarBinding include, RecyclerView recyclerView,
      RefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWriteComment = btnWriteComment;
    this.include = include;
    // Runs after include is assigned, because it uses the field. It links the included binding to
    // this one so the include's rebind requests go through this binding.
    setContainedBinding(this.include);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static CommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component, then the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static CommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and casts the returned binding
    // to this type.
    return (CommentListBinding)inflateInternal(inflater, R.layout.comment_list, root, attachToRoot, component);
  }

  @NonNull
  public static CommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static CommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view comes back detached and without parent layout params.
    return (CommentListBinding)inflateInternal(inflater, R.layout.comment_list, null, false, component);
  }

  public static CommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CommentListBinding bind(@NonNull View view, @Nullable Object component) {
    // Three arguments pick the inherited static bind(Object, View, int) instead of this method, so
    // it does not recurse. The view should be this layout's root.
    return (CommentListBinding)bind(component, view, R.layout.comment_list);
  }
}
