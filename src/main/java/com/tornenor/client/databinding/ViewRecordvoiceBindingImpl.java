/*
 * Builds the concrete binding for view_recordvoice. The public constructor has mapBindings fill a
 * four-slot array from the root, using sViewsWithIds for the views that have ids. The private
 * constructor passes those slots to the parent's fields. The RecordVoiceAnimationView root sits in
 * slot 0 and is also the recordVoiceAnimView field. mDirtyFlags is shared under the object's lock
 * and tracks whether a rebind is pending.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.RecordVoiceAnimationView;

public class ViewRecordvoiceBindingImpl extends ViewRecordvoiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order in which the views are found: animLeftView is 1, recordTimeTv is
        // 2 and animRightView is 3. The private constructor therefore reads bindings[3] for
        // animRightView, not bindings[2].
        sViewsWithIds.put(R.id.animLeftView, 1);
        sViewsWithIds.put(R.id.recordTimeTv, 2);
        sViewsWithIds.put(R.id.animRightView, 3);
    }

    public ViewRecordvoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 is the root plus three ids, which covers slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewRecordvoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (RecordVoiceAnimationView) bindings[0]
            );
        // Clears the root's tag after mapBindings has used it.
        this.recordVoiceAnimView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One set bit keeps hasPendingBindings true until executeBindings runs.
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
            // Returns true for every id and keeps no value.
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
            // Zeroing the flags marks the binding as up to date. No view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
