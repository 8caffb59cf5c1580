/*
 * Connects GirlFragment's loading, recyclerView and refreshLayout fields to the views with those
 * ids under the source view, and sets all three back to null on unbind.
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

public class GirlFragment_ViewBinding implements Unbinder {
  private GirlFragment target;

  @UiThread
  public GirlFragment_ViewBinding(GirlFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has a different class, and
    // the quoted field name labels that error.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", PJLoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NestConflictRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GirlFragment target = this.target;
    // Only the first unbind works: it sets target to null before clearing the fields, so a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
