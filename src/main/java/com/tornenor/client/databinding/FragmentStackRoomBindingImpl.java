/*
 * Concrete binding for fragment_stack_room, which nests the binding of an included layout.
 * Construction maps four slots (root, include, search icon, view pager), registers the include as
 * the one observed field and marks everything dirty. Invalidation, pending checks, the lifecycle
 * owner and execution all pass down to the include. A change reported by the include sets its own
 * bit in mDirtyFlags.
 */
package com.tornenor.client.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tornenor.client.R;

public class FragmentStackRoomBindingImpl extends FragmentStackRoomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 holds the include in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The three arrays run in parallel, one entry per include: the tag name, the slot its
        // binding fills and the layout used to build that binding.
        sIncludes.setIncludes(0, 
            new String[] {"twolineindicatortab_layout_category"},
            new int[] {1},
            new int[] {R.layout.twolineindicatortab_layout_category});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivStackSearch, 2);
        // Not "viewPager": the page fragments go to the activity's fragment manager, which puts
        // them into the first view of that id in the activity, and the square tab has one.
        sViewsWithIds.put(R.id.stackRoomViewPager, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    private FragmentStackRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 reserves local field 0 for the include, which is what onFieldChange
        // dispatches on.
        super(bindingComponent, root, 1
            , (TwolineindicatortabLayoutCategoryBinding) bindings[1]
            , (ImageView) bindings[2]
            , (ViewPager) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public FragmentStackRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the include and the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind; bit 0x1 is the include.
            mDirtyFlags = 0x2L;
        }
        // The include keeps its own flags, so invalidating only this binding would leave the
        // include stale.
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
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are clear.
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
        // Passed down so the include observes with the same owner as this binding.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The include is local field 0; any other id falls through and returns false.
                return onChangeInclude((TwolineindicatortabLayoutCategoryBinding) object, fieldId);
        }
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): null
    flag mapping end*/

    private boolean onChangeInclude(TwolineindicatortabLayoutCategoryBinding Include, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            // Only a whole-object change (BR._all) sets the include bit; a change to any single
            // field returns false and leaves the flags alone.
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
        // Runs the include's pending bindings as part of this pass; the cleared flags are not
        // otherwise used, because this binding sets no values of its own.
        executeBindingsOn(include);
    }
}
