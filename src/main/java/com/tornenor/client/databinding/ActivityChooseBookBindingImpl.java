/*
 * Binds the choose-book screen: a LinearLayout root with two included layouts, a topbar and a
 * search bar, and five views found by id. The public constructor has mapBindings walk the inflated
 * tree into an eight-slot array, and the private constructor casts each slot and hands it to the
 * superclass. The layout has no variables, so the dirty flags only record a full rebind and
 * changes reported by the two includes. executeBindings passes the work on to those includes, and
 * every flag read or write holds the lock on this binding.
 */
package com.tornenor.client.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.RefreshLayout;

public class ActivityChooseBookBindingImpl extends ActivityChooseBookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 holds the includes in slots 1, 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Each include name pairs by position with a slot and a layout id. Every slot here and in
        // sViewsWithIds must stay below the eight given to IncludedLayouts and to mapBindings.
        sIncludes.setIncludes(0, 
            new String[] {"topbar", "search_top_layout"},
            new int[] {1, 2},
            new int[] {R.layout.topbar, R.layout.search_top_layout});
        // Each id maps to the slot where mapBindings stores its view. For example, R.id.empty_view
        // lands in slot 7, which the private constructor casts to TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearHotSearch, 3);
        sViewsWithIds.put(R.id.historyRecycler, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    private ActivityChooseBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local fields that onFieldChange watches: 0 for title and 1 for
        // include. Each cast must match the view or binding type stored at that slot.
        super(bindingComponent, root, 2
            , (TextView) bindings[7]
            , (RecyclerView) bindings[4]
            , (SearchTopLayoutBinding) bindings[2]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[6]
            , (RefreshLayout) bindings[5]
            , (TopbarBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);

        // Field initializers have already run, so this replaces the all-ones start value with 0x4
        // and schedules the first pass.
        invalidateAll();
    }

    public ActivityChooseBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 marks a full rebind; bits 0x1 and 0x2 are the includes.
            mDirtyFlags = 0x4L;
        }
        // Invalidating both includes makes them rebuild on the next pass, which executeBindings
        // reaches through executeBindingsOn.
        title.invalidateAll();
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
        // Work pending in either include counts as pending here, even when this binding's own
        // flags are zero.
        if (title.hasPendingBindings()) {
            return true;
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the flag mapping below, with 0 for title and 1 for include. Any
        // other id returns false and leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((TopbarBinding) object, fieldId);
            case 1 :
                return onChangeInclude((SearchTopLayoutBinding) object, fieldId);
        }
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): include
        flag 2 (0x4L): null
    flag mapping end*/

    private boolean onChangeTitle(TopbarBinding Title, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                // Returning true reports the change as relevant, which leads to a rebind. For
                // example, 0x4 just after construction becomes 0x5 after a full change in the
                // topbar.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInclude(SearchTopLayoutBinding Include, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under one lock, so a change flagged while this pass
            // runs stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout is bound to data, so the only work is running the includes'
        // pending bindings, topbar first.
        executeBindingsOn(title);
        executeBindingsOn(include);
    }
}
