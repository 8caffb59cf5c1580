/*
 * Gives typed access to the view_recordvoice views: two ImageViews, a TextView and a
 * RecordVoiceAnimationView. The inflate methods create that layout through
 * ViewDataBinding.inflateInternal, and the bind methods wrap a view that already holds it. A
 * library-created subclass fills the four final fields in its constructor. Overloads without a
 * component look up DataBindingUtil.getDefaultComponent() and pass it to the overload that takes a
 * component.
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
import com.tornenor.client.widgets.RecordVoiceAnimationView;

public abstract class ViewRecordvoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animLeftView;

  @NonNull
  public final ImageView animRightView;

  @NonNull
  public final TextView recordTimeTv;

  @NonNull
  public final RecordVoiceAnimationView recordVoiceAnimView;

  /**
   * animLeftView and animRightView are both ImageViews, so swapping them compiles but exchanges
   * which view each field controls.
   */
  protected ViewRecordvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animLeftView, ImageView animRightView, TextView recordTimeTv,
      RecordVoiceAnimationView recordVoiceAnimView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animLeftView = animLeftView;
    this.animRightView = animRightView;
    this.recordTimeTv = recordTimeTv;
    this.recordVoiceAnimView = recordVoiceAnimView;
  }

  @NonNull
  public static ViewRecordvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRecordvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is added to root only when attachToRoot is true. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ViewRecordvoiceBinding>inflateInternal(inflater, R.layout.view_recordvoice, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRecordvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRecordvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, so the caller places the returned root view.
    return ViewDataBinding.<ViewRecordvoiceBinding>inflateInternal(inflater, R.layout.view_recordvoice, null, false, component);
  }

  public static ViewRecordvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRecordvoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view laid out from view_recordvoice.
    return (ViewRecordvoiceBinding)bind(component, view, R.layout.view_recordvoice);
  }
}
