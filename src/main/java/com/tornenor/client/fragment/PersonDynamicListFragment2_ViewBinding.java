/*
 * Binds the fragment's recyclerView and loading fields to views found by id in the inflated
 * layout; each lookup throws if the view is missing or has the wrong type. unbind clears both
 * fields and the stored target, so a second unbind throws IllegalStateException.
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

public class PersonDynamicListFragment2_ViewBinding implements Unbinder {
  private PersonDynamicListFragment2 target;

  @UiThread
  public PersonDynamicListFragment2_ViewBinding(PersonDynamicListFragment2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NestConflictRecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", PJLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDynamicListFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, which makes any later unbind call fail fast.
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
  }
}
