/*
 * Wires the listen-book screen's eighteen id'd views into ActivityListenerBookBinding's fields,
 * from the title bar and seek bar to the chapter buttons, recycler view and loading view.
 * mapBindings fills a 19-slot array from the id table, with slot 0 holding the RelativeLayout
 * root, and the private constructor casts each slot into the superclass. The layout has no
 * includes, variables or observed fields, so mDirtyFlags is the only state. invalidateAll sets it,
 * hasPendingBindings tests it, and executeBindings clears it under the object's lock.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.CustomTextView;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.PJLoadingView;

public class ActivityListenerBookBindingImpl extends ActivityListenerBookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags, so mapBindings relies on the id table
        // alone.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 18 and must stay below the count of 19 passed to mapBindings.
        sViewsWithIds.put(R.id.relative, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitleName, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.ivBookImg, 5);
        sViewsWithIds.put(R.id.linearListener, 6);
        sViewsWithIds.put(R.id.left, 7);
        sViewsWithIds.put(R.id.seek, 8);
        sViewsWithIds.put(R.id.right, 9);
        sViewsWithIds.put(R.id.relativeLayout, 10);
        sViewsWithIds.put(R.id.ivPreChapter, 11);
        sViewsWithIds.put(R.id.ivStart, 12);
        sViewsWithIds.put(R.id.ivNextChapter, 13);
        sViewsWithIds.put(R.id.tvBookRead, 14);
        sViewsWithIds.put(R.id.tvSetSpeak, 15);
        sViewsWithIds.put(R.id.tvBackListenerBook, 16);
        sViewsWithIds.put(R.id.recyclerView, 17);
        sViewsWithIds.put(R.id.loading, 18);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    private ActivityListenerBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's parameter order, not slot order: slot 4
        // (contentLayout) is passed first and slot 3 (the title text) last. A cast that does not
        // match the inflated widget throws ClassCastException at construction.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[13]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[6]
            , (PJLoadingView) bindings[18]
            , (NestConflictRecyclerView) bindings[17]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[9]
            , (SeekBar) bindings[8]
            , (CustomTextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (CustomTextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Marks the binding dirty and requests a rebind so the first pass runs.
        invalidateAll();
    }

    public ActivityListenerBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit covers the whole layout because nothing else is tracked.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Before the constructor calls invalidateAll, the field holds all ones, which also
            // counts as pending.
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
        // Every variable id is reported as set, and the value is dropped.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change notice can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock lets a flag set after this point survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
