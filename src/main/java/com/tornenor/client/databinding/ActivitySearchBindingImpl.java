/*
 * Builds the activity_search binding and keeps it in step with the included search_top_layout
 * binding. mapBindings fills six slots: the root LinearLayout in 0, the SearchTopLayoutBinding in
 * 1, then linearHotSearch, mFlowLayout, refreshLayout and recyclerView in 2 to 5. The include is
 * the one observed local field, tracked by dirty bit 0x1, while bit 0x2 marks a full rebind
 * requested by invalidateAll. Invalidation, pending checks, the lifecycle owner and
 * executeBindings are forwarded to the include.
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

import com.tornenor.client.R;
import com.tornenor.client.widgets.MFlowLayout3;
import com.tornenor.client.widgets.RefreshLayout;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 holds the include in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // search_top_layout goes to slot 1 with R.layout.search_top_layout. The 6 here matches the
        // slot count given to mapBindings.
        sIncludes.setIncludes(0, 
            new String[] {"search_top_layout"},
            new int[] {1},
            new int[] {R.layout.search_top_layout});
        // Views with ids start at slot 2, after the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearHotSearch, 2);
        sViewsWithIds.put(R.id.mFlowLayout, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts go by slot: the include is slot 1, recyclerView slot 5 and refreshLayout slot
        // 4, passed in the base constructor's field order. The 1 marks the include as the observed
        // field.
        super(bindingComponent, root, 1
            , (SearchTopLayoutBinding) bindings[1]
            , (LinearLayout) bindings[2]
            , (MFlowLayout3) bindings[3]
            , (RecyclerView) bindings[5]
            , (RefreshLayout) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root, include and four views with ids; a new view with an id at slot 6 would
        // need this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind; bit 0x1 is the include.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the include too means a full rebind here also refreshes the search bar.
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
        // A pending include keeps this binding pending even with its own flags at 0.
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
        // The include follows the same lifecycle owner as this binding.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the include; other ids return false and request no rebind.
                return onChangeInclude((SearchTopLayoutBinding) object, fieldId);
        }
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/

    private boolean onChangeInclude(SearchTopLayoutBinding Include, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                // Reached only for fieldId 0, a change of the whole include. For example, flags of
                // 0x2 after invalidateAll become 0x3; returning true requests a rebind.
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
            // Flags are taken and cleared under the lock; this layout binds no values of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The include's pending bindings run as part of this pass, since it is contained in this
        // binding.
        executeBindingsOn(include);
    }
}
