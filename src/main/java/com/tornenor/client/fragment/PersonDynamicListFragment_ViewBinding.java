/*
 * Binds PersonDynamicListFragment's recyclerView and loading fields to views found by id in the
 * given layout, and each lookup throws if the view is missing or has the wrong type. unbind nulls
 * both fields and drops the target, so calling it twice throws IllegalStateException.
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

public class PersonDynamicListFragment_ViewBinding implements Unbinder {
  private PersonDynamicListFragment target;

  @UiThread
  public PersonDynamicListFragment_ViewBinding(PersonDynamicListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NestConflictRecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", PJLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDynamicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind throw.
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
  }
}
