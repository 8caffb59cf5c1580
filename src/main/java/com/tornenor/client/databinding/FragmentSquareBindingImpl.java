/*
 * Builds a FragmentSquareBinding from an inflated fragment_square tree. One mapBindings walk
 * collects the views whose ids are listed in sViewsWithIds into slots 1 to 14, plus the root in
 * slot 0, and the constructor passes them to the superclass in field order. The layout has no
 * variables, so setVariable, onFieldChange and executeBindings only manage the single dirty flag.
 * That flag is read and written under the object's lock.
 */
package com.tornenor.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tornenor.client.R;

public class FragmentSquareBindingImpl extends FragmentSquareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are array indexes into the bindings array. Slot 0 is reserved for the root,
        // so the listed views take 1 to 14.
        sViewsWithIds.put(R.id.relativeHeight, 1);
        // The layout id collapsing_toolbar_layout fills the collapsingToolbarLayout field through
        // slot 2.
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 2);
        sViewsWithIds.put(R.id.tvBookList, 3);
        sViewsWithIds.put(R.id.tvRankingList, 4);
        sViewsWithIds.put(R.id.tvFreeBook, 5);
        sViewsWithIds.put(R.id.tvOverBook, 6);
        sViewsWithIds.put(R.id.twoLineIndicatorTabThree, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.manBtn, 9);
        sViewsWithIds.put(R.id.rightBtn, 10);
        sViewsWithIds.put(R.id.indicator, 11);
        sViewsWithIds.put(R.id.mViewPager, 12);
        sViewsWithIds.put(R.id.btnPublish, 13);
        sViewsWithIds.put(R.id.getSquareData, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSquareBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 entries cover slot 0 for the root plus slots 1 to 14 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSquareBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow the id table, not the argument order. For example, btnPublish is first
        // here but uses bindings[13], because R.id.btnPublish maps to 13. 0 observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[2]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.support.v4.view.ViewPager) bindings[12]
            , (android.widget.Button) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.tornenor.client.widgets.TwoLineIndicatorTabThree) bindings[7]
            );
        // The root is a RelativeLayout, distinct from the relativeHeight view in slot 1. Its
        // mapping tag is cleared before setRootTag links the root to this binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 marks bit 0, the only flag defined, so the whole binding counts as
                // dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock shared with invalidateAll and executeBindings; there are no
            // child bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id yields true with nothing stored, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change can never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and reset happen together under the lock, so an invalidation during the
            // pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
