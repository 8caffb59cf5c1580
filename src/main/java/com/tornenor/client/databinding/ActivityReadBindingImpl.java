/*
 * Builds the activity_read binding from an inflated view tree. A static table gives each of the
 * fourteen views with ids a slot from 1 to 14, and the root FrameLayout takes slot 0. mapBindings
 * fills an array of 15 from this table, and the constructor hands the slots to
 * ActivityReadBinding's fields. The layout has no variables or observed fields, so the dirty flags
 * only mark that a rebind is due, and executeBindings just clears them.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornenor.client.R;

public class ActivityReadBindingImpl extends ActivityReadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are array slots. A new view with an id needs a fresh slot
        // and a larger count where mapBindings is called.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.read_root, 1);
        sViewsWithIds.put(R.id.tvChapterTitle, 2);
        sViewsWithIds.put(R.id.read_page, 3);
        sViewsWithIds.put(R.id.tvPageInfo, 4);
        sViewsWithIds.put(R.id.read_menu, 5);
        sViewsWithIds.put(R.id.tvBack, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.ivCollect, 8);
        sViewsWithIds.put(R.id.read_menu_space, 9);
        sViewsWithIds.put(R.id.read_panel, 10);
        sViewsWithIds.put(R.id.tvDialogOne, 11);
        sViewsWithIds.put(R.id.tvDialogTwo, 12);
        sViewsWithIds.put(R.id.tvDialogThree, 13);
        sViewsWithIds.put(R.id.lvCategory, 14);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    private ActivityReadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot table, not the parameter order: for example, ivCollect comes
        // from R.id.ivCollect in slot 8 and lvCategory from slot 14. The 0 means there are no
        // observed fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (ListView) bindings[14]
            , (LinearLayout) bindings[5]
            , (View) bindings[9]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[10]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        // The root has no entry in sViewsWithIds; slot 0 is kept for it.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public ActivityReadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers slot 0 plus slots 1 to 14; a slot at or above this count would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit; it is set here and cleared in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until the first executeBindings, and again after each
            // invalidateAll.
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
        // Returns true for any variable id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // This layout binds no values, so taking and clearing the flags is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
