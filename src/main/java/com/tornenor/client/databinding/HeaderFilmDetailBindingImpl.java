/*
 * Wires the header_film_detail view tree into the fields of HeaderFilmDetailBinding and keeps a
 * 64-bit dirty mask that starts with every bit set. The public constructor has the base class map
 * the tree into a 16-slot array using the static id table. The private constructor then casts each
 * slot into its field, tags the root and marks the binding dirty. Since setVariable stores nothing
 * and no fields are observed, a rebind pass only clears the mask.
 */
package com.tornenor.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tornenor.client.R;

public class HeaderFilmDetailBindingImpl extends HeaderFilmDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so the ids take slots 1 to 15 and the size passed to mapBindings is 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgItemBg, 1);
        sViewsWithIds.put(R.id.imageLayout, 2);
        sViewsWithIds.put(R.id.linearJumpModify, 3);
        sViewsWithIds.put(R.id.tvBookImage, 4);
        sViewsWithIds.put(R.id.tvBookReadCount, 5);
        sViewsWithIds.put(R.id.avatarLayout, 6);
        sViewsWithIds.put(R.id.avatar1, 7);
        sViewsWithIds.put(R.id.avatar2, 8);
        sViewsWithIds.put(R.id.avatar3, 9);
        sViewsWithIds.put(R.id.avatar4, 10);
        sViewsWithIds.put(R.id.avatar5, 11);
        sViewsWithIds.put(R.id.avatar6, 12);
        sViewsWithIds.put(R.id.titleLayout, 13);
        sViewsWithIds.put(R.id.bookName, 14);
        sViewsWithIds.put(R.id.tvBookChapter, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HeaderFilmDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HeaderFilmDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index comes from the table above. For example, R.id.avatar1 is put at 7, so
        // bindings[7] becomes avatar1. Changing a table entry without changing the matching index
        // here hands a field the wrong view or a failed cast.
        super(bindingComponent, root, 0
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[7]
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[8]
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[9]
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[10]
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[11]
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.tornenor.client.widgets.CustomTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer already set every dirty bit. invalidateAll narrows the mask to bit
        // 0 and asks the base class for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The mask is read and written under this object's lock, so an invalidation on one thread
        // and executeBindings on another cannot lose an update.
        synchronized(this) {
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
        // Accepts any id and value, stores nothing, and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given zero local fields, so nothing is observed and no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask in one locked step. Nothing is applied to the views, so
            // afterwards hasPendingBindings returns false until invalidateAll sets bit 0 again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
