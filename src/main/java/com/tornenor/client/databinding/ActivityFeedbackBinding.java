/*
 * Holds typed handles to the feedback screen: a commit TextView, an EditText for the comment, an
 * MFlowLayout2 and the binding of an included topbar. The static inflate and bind overloads fall
 * back on DataBindingUtil.getDefaultComponent and cast the framework's result for
 * R.layout.activity_feedback. The constructor sets each final field once and registers the include
 * as contained, so the include's rebind requests go up through this binding.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.MFlowLayout2;

/**
 * Binding for R.layout.activity_feedback. Besides its own views it holds the binding of the
 * included topbar layout.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  /**
   * Like every field below, it is set only in the constructor and never reassigned.
   */
  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final EditText editCommentContent;

  @NonNull
  public final TopbarBinding include;

  @NonNull
  public final MFlowLayout2 mFlowLayout2;

  /**
   * _localFieldCount is the number of observed fields the base class tracks.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCommit, EditText editCommentContent, TopbarBinding include,
      MFlowLayout2 mFlowLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.editCommentContent = editCommentContent;
    this.include = include;
    // This call must follow the assignment above, because it registers the stored include as a
    // child of this binding.
    setContainedBinding(this.include);
    this.mFlowLayout2 = mFlowLayout2;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because this layout id is mapped to this binding type.
    return (ActivityFeedbackBinding)inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached, without layout params from
    // any parent.
    return (ActivityFeedbackBinding)inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_feedback layout.
   */
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
