/*
 * Declares the recycler view and refresh layout fields of the fragment_book_stack layout, with
 * static ways to inflate that layout or bind an existing tree. All overloads reach the base
 * class's inflateInternal or bind with R.layout.fragment_book_stack, fill in DataBindingUtil's
 * default component when none is passed, and cast to this type. Unlike the recycler layouts with a
 * topbar, there is no include here, so the constructor registers no contained binding.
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

import com.tornenor.client.R;
import com.tornenor.client.widgets.RefreshLayout;

/**
 * Binding for R.layout.fragment_book_stack. The subclass FragmentBookStackBindingImpl fills these
 * fields from the
 * views found in the inflated layout.
 */
public abstract class FragmentBookStackBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshLayout refreshLayout;

  /**
   * Subclasses pass the views already found in the scanned tree; this constructor only stores
   * them.
   */
  protected FragmentBookStackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentBookStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static FragmentBookStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal returning the binding for R.layout.fragment_book_stack.
    return (FragmentBookStackBinding)inflateInternal(inflater, R.layout.fragment_book_stack, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookStackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.inflate(inflater, layoutId,
   *      component)
   */
  @Deprecated
  @NonNull
  public static FragmentBookStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached root.
    return (FragmentBookStackBinding)inflateInternal(inflater, R.layout.fragment_book_stack, null, false, component);
  }

  public static FragmentBookStackBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentBookStackBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of this layout, whose binding type the cast assumes.
    return (FragmentBookStackBinding)bind(component, view, R.layout.fragment_book_stack);
  }
}
