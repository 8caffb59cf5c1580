/*
 * Builds the concrete binding for twolineindicatortab_layout. The public constructor runs
 * mapBindings over the root to fill a five-slot array, using sViewsWithIds to place each view that
 * has an id. The private constructor then passes the slots to the parent in its parameter order.
 * The root itself is the TwoLineIndicatorTabTwo in slot 0. A single mDirtyFlags word, guarded by
 * the object's lock, records whether a rebind is pending.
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
import com.tornenor.client.widgets.TwoLineIndicatorTabTwo;

public class TwolineindicatortabLayoutBindingImpl extends TwolineindicatortabLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order in which the views are found, so the fields do not map to
        // slots in order. For example, indicator gets slot 4 and tabLayout gets slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.manBtn, 2);
        sViewsWithIds.put(R.id.rightBtn, 3);
        sViewsWithIds.put(R.id.indicator, 4);
    }

    public TwolineindicatortabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 is the root plus the four ids, which fills slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TwolineindicatortabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (CustomButton) bindings[2]
            , (CustomButton) bindings[3]
            , (LinearLayout) bindings[1]
            , (TwoLineIndicatorTabTwo) bindings[0]
            );
        // The root is reached through the field it was assigned to. Its tag is cleared once the
        // views have been mapped.
        this.twoLineIndicatorTabTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Exactly one bit is set, so hasPendingBindings stays true until executeBindings
                // resets the word to zero.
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
            // Returns true for every variableId without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // With a local field count of 0, no observable is registered, so no change can
                // come in.
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
