/*
 * Sets MainActivity's hometabRadio field from its view tree and clears it again on unbind.
 */
package com.tornenor.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.client.R;

/**
 * Binds MainActivity's tab bar by id; the lookup is required, so home_main must contain it.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the activity's whole window, so the tab bar is found wherever
    // it sits in the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.hometabRadio = Utils.findRequiredViewAsType(source, R.id.hometab_radio, "field 'hometabRadio'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hometabRadio = null;
  }
}
