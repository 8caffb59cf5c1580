/*
 * Wires BoyFragment's three view fields from an inflated view and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type. unbind nulls
 * the fields and may run only once per binding.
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

public class BoyFragment_ViewBinding implements Unbinder {
  private BoyFragment target;

  @UiThread
  public BoyFragment_ViewBinding(BoyFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error ButterKnife raises when the view is missing or
    // has the wrong type.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", PJLoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NestConflictRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoyFragment target = this.target;
    // Because target is nulled before the fields, a second unbind finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
