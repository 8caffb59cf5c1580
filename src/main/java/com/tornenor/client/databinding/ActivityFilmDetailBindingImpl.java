/*
 * Fills the film-detail binding by walking the inflated tree once into an array whose slots come
 * from a static id-to-slot table. It then passes those slots, cast to their view types, to the
 * abstract binding's constructor. No variables or observed fields exist here, so the dirty flag
 * only records that a rebind was asked for, and executeBindings just clears it.
 */
package com.tornenor.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tornenor.client.R;

public class ActivityFilmDetailBindingImpl extends ActivityFilmDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for views with ids; slot 0 is taken by the root FrameLayout, so twelve entries
     * need 13 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bookAuthor, 1);
        sViewsWithIds.put(R.id.tvBookFinished, 2);
        sViewsWithIds.put(R.id.tvBookCount, 3);
        sViewsWithIds.put(R.id.tvBookCollect, 4);
        sViewsWithIds.put(R.id.bookDescription, 5);
        sViewsWithIds.put(R.id.relevanceLayout, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.tvComments, 8);
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.btnPublish, 10);
        sViewsWithIds.put(R.id.emptyLayout, 11);
        sViewsWithIds.put(R.id.commentsRecyclerView, 12);
    }

    public ActivityFilmDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityFilmDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.bookAuthor maps to 1, so bindings[1] is cast to TextView and stored as
        // bookAuthor; a cast that disagrees with the layout's view type throws ClassCastException
        // here. The 0 is the local field count, as nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.tornenor.client.widgets.ExpansionTextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag mapBindings used to find the root, then setRootTag records this binding
        // on root so lookups from the view find it.
        this.activityOneMovieDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and cleared under the same lock invalidateAll uses, so hasPendingBindings returns
        // false after this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
