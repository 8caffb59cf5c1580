/*
 * Holds the views of the top bar layout as final public fields: the TopBar root and its four child
 * views. It creates the binding either by inflating the layout or by binding an already inflated
 * view. The subclass finds each view and passes it to the protected constructor, and callers such
 * as ChatActivity then reach the TopBar through the topBar field. The factory overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.TopBar;

/**
 * Binding for R.layout.topbar. The subclass TopbarBindingImpl fills these fields from the
 * views found in the inflated layout.
 */
public abstract class TopbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final ImageView leftBtnImage;

  @NonNull
  public final ImageView rightBtnImage;

  @NonNull
  public final TextView rightBtnTxt;

  /**
   * This is the layout's root, slot 0 in the subclass, rather than a child view.
   */
  @NonNull
  public final TopBar topBar;

  /**
   * Views arrive in the order title, left image, right image, right text, root; the subclass reads
   * slots 2, 1, 3, 4, 0.
   */
  protected TopbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView centerTitle, ImageView leftBtnImage, ImageView rightBtnImage, TextView rightBtnTxt,
      TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerTitle = centerTitle;
    this.leftBtnImage = leftBtnImage;
    this.rightBtnImage = rightBtnImage;
    this.rightBtnTxt = rightBtnTxt;
    this.topBar = topBar;
  }

  @NonNull
  public static TopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // ChatActivity calls this with attachToRoot false and then adds getRoot() to its own root at
    // index 0.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static TopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TopbarBinding)inflateInternal(inflater, R.layout.topbar, root, attachToRoot, component);
  }

  @NonNull
  public static TopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static TopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TopbarBinding)inflateInternal(inflater, R.layout.topbar, null, false, component);
  }

  public static TopbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TopbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (TopbarBinding)bind(component, view, R.layout.topbar);
  }
}
