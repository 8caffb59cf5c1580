/*
 * Data-binding base type for the activity_bookdetail layout. It holds twenty final view
 * references, including a coordinator layout, an app bar with a collapsing toolbar and a toolbar,
 * several ImageViews, text views for book details, two RecyclerViews and two CustomTextViews.
 * There are no variables or included bindings; the constructor only stores the views it receives.
 * The static factories either inflate R.layout.activity_bookdetail or bind an existing view, with
 * the short overloads supplying DataBindingUtil's default component.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.CustomTextView;

public abstract class ActivityBookdetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final TextView bookDescription;

  /**
   * Typed as the app's CustomTextView, so the layout must use that class here; otherwise the cast
   * in the subclass fails.
   */
  @NonNull
  public final CustomTextView bookName;

  @NonNull
  public final ImageView btnPublish;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * One of the two RecyclerViews, alongside recyclerView. This class sets no adapter or layout
   * manager on either; that is left to the code using the binding.
   */
  @NonNull
  public final RecyclerView commentsRecyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorlayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout linearJumpModify;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final CustomTextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBookCollect;

  @NonNull
  public final TextView tvBookCount;

  @NonNull
  public final TextView tvBookFinished;

  @NonNull
  public final TextView tvBookReadCount;

  /**
   * Parameters follow the field order, not the order of views in the layout. A subclass must pass
   * each view in exactly this order. Swapping two views of the same type, such as two TextViews,
   * would still compile but would bind the wrong view.
   */
  protected ActivityBookdetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView avatar, ImageView backdrop, TextView bookAuthor,
      TextView bookDescription, CustomTextView bookName, ImageView btnPublish,
      CollapsingToolbarLayout collapsingToolbar, RecyclerView commentsRecyclerView,
      CoordinatorLayout coordinatorlayout, ImageView imageView, RelativeLayout linearJumpModify,
      RecyclerView recyclerView, LinearLayout titleLayout, CustomTextView titleTv, Toolbar toolbar,
      TextView tvBookCollect, TextView tvBookCount, TextView tvBookFinished,
      TextView tvBookReadCount) {
    // The local field count goes straight to ViewDataBinding; the subclass in this package passes
    // 0 because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.avatar = avatar;
    this.backdrop = backdrop;
    this.bookAuthor = bookAuthor;
    this.bookDescription = bookDescription;
    this.bookName = bookName;
    this.btnPublish = btnPublish;
    this.collapsingToolbar = collapsingToolbar;
    this.commentsRecyclerView = commentsRecyclerView;
    this.coordinatorlayout = coordinatorlayout;
    this.imageView = imageView;
    this.linearJumpModify = linearJumpModify;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.tvBookCollect = tvBookCollect;
    this.tvBookCount = tvBookCount;
    this.tvBookFinished = tvBookFinished;
    this.tvBookReadCount = tvBookReadCount;
  }

  @NonNull
  public static ActivityBookdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is filled in, so callers only choose the parent and the
    // attach mode.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivityBookdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the binding created for R.layout.activity_bookdetail is not of
    // this type.
    return (ActivityBookdetailBinding)inflateInternal(inflater, R.layout.activity_bookdetail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivityBookdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated root is returned detached.
    return (ActivityBookdetailBinding)inflateInternal(inflater, R.layout.activity_bookdetail, null, false, component);
  }

  public static ActivityBookdetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityBookdetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that already holds activity_bookdetail instead of inflating a new one.
    return (ActivityBookdetailBinding)bind(component, view, R.layout.activity_bookdetail);
  }
}
