/*
 * Concrete binding for activity_bookdetail. It looks up the root and twenty id-tagged views into a
 * 21-slot array and passes them to the parent in that class's parameter order. With no variables,
 * observed fields or expressions, its binding cycle only sets dirty flag 1 on invalidation and
 * clears it in executeBindings, both under the object's lock.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.CustomTextView;

public class ActivityBookdetailBindingImpl extends ActivityBookdetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so sIncludes stays null and mapBindings uses only the id
        // table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot from 1 to 20. Slot 0 is the root RelativeLayout, read into
        // mboundView0.
        sViewsWithIds.put(R.id.coordinatorlayout, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.backdrop, 4);
        sViewsWithIds.put(R.id.linearJumpModify, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.tvBookReadCount, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.title_tv, 10);
        sViewsWithIds.put(R.id.titleLayout, 11);
        sViewsWithIds.put(R.id.bookName, 12);
        sViewsWithIds.put(R.id.bookAuthor, 13);
        sViewsWithIds.put(R.id.tvBookFinished, 14);
        sViewsWithIds.put(R.id.tvBookCount, 15);
        sViewsWithIds.put(R.id.tvBookCollect, 16);
        sViewsWithIds.put(R.id.bookDescription, 17);
        sViewsWithIds.put(R.id.recyclerView, 18);
        sViewsWithIds.put(R.id.commentsRecyclerView, 19);
        sViewsWithIds.put(R.id.btnPublish, 20);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    private ActivityBookdetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot the id table gave that view, reordered to match the parent's
        // parameter list. For example, appbar is slot 2, avatar is slot 9 and tvBookReadCount is
        // slot 7. A wrong index would still compile but would bind the wrong view or throw
        // ClassCastException.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2], (ImageView) bindings[9], (ImageView) bindings[4], (TextView) bindings[13],
                (TextView) bindings[17], (CustomTextView) bindings[12], (ImageView) bindings[20], (CollapsingToolbarLayout) bindings[3],
                (RecyclerView) bindings[19], (CoordinatorLayout) bindings[1], (ImageView) bindings[6], (RelativeLayout) bindings[5],
                (RecyclerView) bindings[18], (LinearLayout) bindings[11], (CustomTextView) bindings[10], (Toolbar) bindings[8],
                (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[14], (TextView) bindings[7]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public ActivityBookdetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count: the root plus the twenty ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Value 1 is the only dirty bit here. Setting it keeps hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is accepted and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared under the lock, and no view is touched because there are no
            // expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
