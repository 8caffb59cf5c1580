/*
 * Holds typed references to the four views of the activity_shudan_list layout. It offers static
 * ways to get a binding: inflate a fresh tree, or bind a view already inflated from that layout.
 * Overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated overloads, which alone call into the base class with the fixed layout id. The fields
 * are final and set once by the constructor, so callers read the views directly instead of looking
 * them up by id each time.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.tornenor.client.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.activity_shudan_list. The subclass ActivityShudanListBindingImpl fills these
 * fields from the
 * views found in the inflated layout.
 */
public abstract class ActivityShudanListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCreateBooklist;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final ViewPager mViewPager;

  /**
   * The subclass passes a local field count of 0, because this layout observes nothing.
   */
  protected ActivityShudanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCreateBooklist, ImageView ivBack, MagicIndicator mMagicIndicator,
      ViewPager mViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateBooklist = btnCreateBooklist;
    this.ivBack = ivBack;
    this.mMagicIndicator = mMagicIndicator;
    this.mViewPager = mViewPager;
  }

  @NonNull
  public static ActivityShudanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless DataBindingUtil was given one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static ActivityShudanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate. The returned binding is cast from
    // the general type the base class produces for the layout id.
    return (ActivityShudanListBinding)inflateInternal(inflater, R.layout.activity_shudan_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShudanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static ActivityShudanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree is returned unattached, and the caller must add its
    // root view somewhere.
    return (ActivityShudanListBinding)inflateInternal(inflater, R.layout.activity_shudan_list, null, false, component);
  }

  public static ActivityShudanListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityShudanListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be inflated from activity_shudan_list, since its tree is matched against
    // that layout id.
    return (ActivityShudanListBinding)bind(component, view, R.layout.activity_shudan_list);
  }
}
