/*
 * Builds the concrete binding for twolineindicatortab_layout_category. Its public constructor lets
 * mapBindings fill a six-slot array from the root. The private constructor reorders those slots
 * into the parent's alphabetical parameter order. The TwoLineIndicatorTab root sits in slot 0 and
 * also fills the twoLineIndicatorTab field. Each rebind-state method reads or writes the one
 * mDirtyFlags word under the object's lock.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tornenor.client.R;
import com.tornenor.client.widgets.CustomButton;
import com.tornenor.client.widgets.TwoLineIndicatorTab;

public class TwolineindicatortabLayoutCategoryBindingImpl extends TwolineindicatortabLayoutCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // leftBtn, manBtn and rightBtn take slots 2, 3 and 4, and indicator takes slot 5, so slot
        // numbers do not follow field order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.leftBtn, 2);
        sViewsWithIds.put(R.id.manBtn, 3);
        sViewsWithIds.put(R.id.rightBtn, 4);
        sViewsWithIds.put(R.id.indicator, 5);
    }

    public TwolineindicatortabLayoutCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 is the root plus the five mapped ids. This count must track the highest
        // slot, 5, or the array would be too short.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TwolineindicatortabLayoutCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (CustomButton) bindings[2]
            , (CustomButton) bindings[3]
            , (CustomButton) bindings[4]
            , (LinearLayout) bindings[1]
            , (TwoLineIndicatorTab) bindings[0]
            );
        // Clears the root's tag after mapping has read it.
        this.twoLineIndicatorTab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit marks a rebind as pending, and requestRebind then schedules it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing anything, because this binding holds no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together under the lock keeps a concurrent
            // invalidateAll from being lost between the read and the reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
