/*
 * Finds DynamicListFragment3's loading, refreshLayout and recyclerView views by id in the inflated
 * layout and assigns them to its fields, then sets them back to null on unbind. The lookup fails
 * when a required view is missing or has another type.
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

public class DynamicListFragment3_ViewBinding implements Unbinder {
  private DynamicListFragment3 target;

  @UiThread
  public DynamicListFragment3_ViewBinding(DynamicListFragment3 target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", PJLoadingView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NestConflictRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicListFragment3 target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's hold on the view hierarchy.
    target.loading = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
