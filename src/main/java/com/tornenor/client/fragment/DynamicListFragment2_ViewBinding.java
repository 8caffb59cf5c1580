/*
 * Binds DynamicListFragment2's three view fields to views looked up by id in the inflated layout,
 * and clears them again on unbind. The lookup fails if a view with one of these ids is absent or
 * of the wrong type.
 */
package com.tornenor.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.client.R;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.PJLoadingView;
import com.tornenor.client.widgets.RefreshLayout;

public class DynamicListFragment2_ViewBinding implements Unbinder {
  private DynamicListFragment2 target;

  @UiThread
  public DynamicListFragment2_ViewBinding(DynamicListFragment2 target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", PJLoadingView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NestConflictRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicListFragment2 target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy.
    target.loading = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
