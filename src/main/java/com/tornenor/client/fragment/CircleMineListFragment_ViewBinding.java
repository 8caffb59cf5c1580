/*
 * Fills the fragment's three bound view fields from the inflated root, and unbind clears them.
 * After the first unbind the target is cleared, so a second call throws.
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

public class CircleMineListFragment_ViewBinding implements Unbinder {
  private CircleMineListFragment target;

  @UiThread
  public CircleMineListFragment_ViewBinding(CircleMineListFragment target, View source) {
    this.target = target;

    // ButterKnife throws if a view with this id is missing or is not of the requested type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NestConflictRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", PJLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMineListFragment target = this.target;
    // Clearing target first means a repeated unbind fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loading = null;
  }
}
