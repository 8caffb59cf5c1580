/*
 * Connects ZhiboListFragment's recyclerView and loading fields to views in the inflated layout,
 * failing when an id is missing or has the wrong type. unbind nulls both fields and may run only
 * once.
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

public class ZhiboListFragment_ViewBinding implements Unbinder {
  private ZhiboListFragment target;

  @UiThread
  public ZhiboListFragment_ViewBinding(ZhiboListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NestConflictRecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", PJLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiboListFragment target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
  }
}
