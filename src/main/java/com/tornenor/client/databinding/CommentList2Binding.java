/*
 * Abstract binding type for R.layout.comment_list2 that exposes a MagicIndicator, a TextView, a
 * ViewPager and the TopbarBinding of an included layout as public fields. The subclass passes all
 * four into the constructor. The constructor also registers the included binding with this one, so
 * the two are refreshed together. Static inflate and bind overloads create the binding for this
 * layout id. Those without a component use DataBindingUtil.getDefaultComponent().
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.comment_list2. Besides its own views it holds the binding of the
 * included topbar layout.
 */
public abstract class CommentList2Binding extends ViewDataBinding {
  /**
   * Binding object of the included topbar layout, not a plain view; its own fields give access to
   * the topbar's views.
   */
  @NonNull
  public final TopbarBinding include;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final TextView publishComments;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Constructor arguments follow the field order, not the slot order the subclass reads them from;
   * _localFieldCount counts observed fields, here the include.
   */
  protected CommentList2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TopbarBinding include, MagicIndicator mMagicIndicator, TextView publishComments,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Must come after the assignment because it takes the stored field. It makes this binding the
    // container of the include, so rebinds the include requests go through this binding.
    setContainedBinding(this.include);
    this.mMagicIndicator = mMagicIndicator;
    this.publishComments = publishComments;
    this.viewPager = viewPager;
  }

  @NonNull
  public static CommentList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static CommentList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout, attaching to root only when attachToRoot is true, and casts the
    // binding returned.
    return (CommentList2Binding)inflateInternal(inflater, R.layout.comment_list2, root, attachToRoot, component);
  }

  @NonNull
  public static CommentList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static CommentList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching it.
    return (CommentList2Binding)inflateInternal(inflater, R.layout.comment_list2, null, false, component);
  }

  public static CommentList2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CommentList2Binding bind(@NonNull View view, @Nullable Object component) {
    // Three arguments choose the inherited static bind(Object, View, int), so this overload does
    // not recurse. view must be the layout root.
    return (CommentList2Binding)bind(component, view, R.layout.comment_list2);
  }
}
