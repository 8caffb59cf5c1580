/*
 * Holds typed references to the views of activity_reading_record, a RecyclerView and an empty_view
 * TextView, together with the TopbarBinding of the layout it includes. The subclass
 * ActivityReadingRecordBindingImpl maps the views and passes them to the protected constructor.
 * The static inflate and bind overloads all pass through the variants that take a component and
 * cast the result for R.layout.activity_reading_record.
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
 * Binding for R.layout.activity_reading_record. Besides its own views it holds the binding of the
 * included topbar layout.
 */
public abstract class ActivityReadingRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  /**
   * This is the binding of the included topbar layout, not a View; the topbar's own views are
   * reached through it.
   */
  @NonNull
  public final TopbarBinding include;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityReadingRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, TopbarBinding include, RecyclerView recyclerView) {
    // The subclass passes 1 as _localFieldCount; the one observed field is this include.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.include = include;
    // Makes this binding the include's container, so the include's rebind requests go through this
    // binding and it is run inside this binding's executeBindings.
    setContainedBinding(this.include);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityReadingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivityReadingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on R.layout.activity_reading_record being bound by this class's subclass.
    return (ActivityReadingRecordBinding)inflateInternal(inflater, R.layout.activity_reading_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivityReadingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent: root is null and attachToRoot is false.
    return (ActivityReadingRecordBinding)inflateInternal(inflater, R.layout.activity_reading_record, null, false, component);
  }

  public static ActivityReadingRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityReadingRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already be the inflated root of activity_reading_record.
    return (ActivityReadingRecordBinding)bind(component, view, R.layout.activity_reading_record);
  }
}
