/*
 * Binds and releases the two views of OtherDynamicListFragment: the constructor finds loading and
 * recyclerView in the inflated layout and assigns them to the fragment's fields, and unbind sets
 * them back to null. unbind works once; because it nulls target, a second call throws
 * IllegalStateException.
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

public class OtherDynamicListFragment_ViewBinding implements Unbinder {
  private OtherDynamicListFragment target;

  @UiThread
  public OtherDynamicListFragment_ViewBinding(OtherDynamicListFragment target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", PJLoadingView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NestConflictRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherDynamicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.recyclerView = null;
  }
}
