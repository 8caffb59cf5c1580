/*
 * Wires VipAdapter.ViewHolder's fields to their views in a ButterKnife binding. The constructor
 * looks up each view by ID in source, checks its type and stores it in the holder's
 * package-private field. unbind later sets those fields back to null. One instance binds one
 * holder once, and unbind may run only once per instance.
 */
package com.tornenor.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.client.R;

public class VipAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private VipAdapter.ViewHolder target;

    @UiThread
    public VipAdapter$ViewHolder_ViewBinding(VipAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing from source or the view is not of the
        // given type, and puts the quoted field name in the message.
        target.vipType = Utils.findRequiredViewAsType(source, R.id.vipType, "field 'vipType'", TextView.class);
        target.vipPrice = Utils.findRequiredViewAsType(source, R.id.vipPrice, "field 'vipPrice'", TextView.class);
        target.vipYPrice = Utils.findRequiredViewAsType(source, R.id.vipYPrice, "field 'vipYPrice'", TextView.class);
        target.vipSave = Utils.findRequiredViewAsType(source, R.id.vipSave, "field 'vipSave'", TextView.class);
        target.newUser = Utils.findRequiredViewAsType(source, R.id.newUser, "field 'newUser'", TextView.class);
        target.vipLayout = Utils.findRequiredViewAsType(source, R.id.vipLayout, "field 'vipLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer points at the holder.
        this.target = null;

        target.vipType = null;
        target.vipPrice = null;
        target.vipYPrice = null;
        target.vipSave = null;
        target.newUser = null;
        target.vipLayout = null;
    }
}
