/*
 * Concrete binding for activity_bind_phone. It maps six views, one of them the included top bar,
 * and passes invalidation, pending-binding checks, the lifecycle owner and rebinds on to that
 * child binding. The child is the only observed field, at local id 0: a whole-object change there
 * sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings clears the flags and then
 * runs the child's pending bindings.
 */
package com.tornenor.client.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornenor.client.R;

public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: the root at 0, the included top bar at 1, and the four id-tagged
        // views at 2 to 5. The count must match the 6 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Inside the root at index 0, the include named topbar fills slot 1 and is inflated from
        // R.layout.topbar.
        sIncludes.setIncludes(0, 
            new String[] {"topbar"},
            new int[] {1},
            new int[] {R.layout.topbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phoneEt, 2);
        sViewsWithIds.put(R.id.codeEt, 3);
        sViewsWithIds.put(R.id.getCodeBtn, 4);
        sViewsWithIds.put(R.id.loginBtn, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    private ActivityBindPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the included binding. Casts follow the slot table, so
        // bindings[2] is phoneEt, bindings[3] codeEt, bindings[4] getCodeBtn and bindings[5]
        // loginBtn.
        super(bindingComponent, root, 1, (EditText) bindings[3], (TextView) bindings[4], (TopbarBinding) bindings[1], (Button) bindings[5], (EditText) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public ActivityBindPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks invalidate-all. The child is invalidated as well, so both bindings
            // refresh on the next rebind.
            mDirtyFlags = 2;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so both bindings follow one lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included top bar, so its changes are handled by
                // onChangeInclude. Any other id reports no change.
                return onChangeInclude((TopbarBinding) object, fieldId);
        }
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/

    private boolean onChangeInclude(TopbarBinding Include, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
                        // Only a whole-object change (field id 0) sets bit 0x1. Returning true
                        // makes ViewDataBinding schedule a rebind.
                        synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so once the flags are cleared, its only work
        // is running the child's pending bindings.
        executeBindingsOn(include);
    }
}
