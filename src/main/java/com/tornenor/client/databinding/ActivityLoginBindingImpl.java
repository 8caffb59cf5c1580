/*
 * Fills ActivityLoginBinding's twelve fields from the login layout, whose root is a FrameLayout.
 * The id table gives each view a slot from 1 to 12 in a 13-slot array that mapBindings fills, and
 * the private constructor casts those slots into the superclass in its own parameter order. With
 * no variables, includes or observed fields, mDirtyFlags is the only state. invalidateAll sets it,
 * hasPendingBindings tests it, and executeBindings clears it under the object's lock.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.PJLoadingView;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because there are no include tags, so mapBindings uses the id table alone.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot here must stay below the 13 passed to mapBindings, so adding an id means
        // raising that count.
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.phoneEt, 2);
        sViewsWithIds.put(R.id.deleteIcon, 3);
        sViewsWithIds.put(R.id.codeEt, 4);
        sViewsWithIds.put(R.id.getCodeBtn, 5);
        sViewsWithIds.put(R.id.ivClearMessageCode, 6);
        sViewsWithIds.put(R.id.loginBtn, 7);
        sViewsWithIds.put(R.id.registerProtocol, 8);
        sViewsWithIds.put(R.id.yinsi, 9);
        sViewsWithIds.put(R.id.wxLoginBtn, 10);
        sViewsWithIds.put(R.id.qqLoginBtn, 11);
        sViewsWithIds.put(R.id.loading, 12);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass: slot 1 (btnBack) first, then slot 4 (codeEt) and slot
        // 3 (deleteIcon), and so on to slot 9 (yinsi) last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (EditText) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (PJLoadingView) bindings[12]
            , (TextView) bindings[7]
            , (EditText) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Sets the dirty bit and requests a rebind for the first pass.
        invalidateAll();
    }

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true for the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        // Any id is reported as set, and the value is not stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing is marked dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock keeps a later invalidation from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
