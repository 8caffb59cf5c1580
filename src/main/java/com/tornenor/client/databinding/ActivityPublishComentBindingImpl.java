/*
 * Concrete binding for activity_publish_coment. An 8-slot table places the root LinearLayout at
 * slot 0 and seven id views at slots 1 to 7. mapBindings fills these slots from the inflated tree,
 * and the constructor casts them into the superclass fields. Nothing is included, declared or
 * observed, so the dirty flag only marks that a rebind is pending, and executeBindings just clears
 * it.
 */
package com.tornenor.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityPublishComentBindingImpl extends ActivityPublishComentBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so mapBindings receives null here.
        sIncludes = null;
        // For example, R.id.dianPingLayout maps to 5, so bindings[5] becomes the dianPingLayout
        // view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tornenor.client.R.id.relativeTitle, 1);
        sViewsWithIds.put(com.tornenor.client.R.id.ivBack, 2);
        sViewsWithIds.put(com.tornenor.client.R.id.tvTitleName, 3);
        sViewsWithIds.put(com.tornenor.client.R.id.tvPublishBtn, 4);
        sViewsWithIds.put(com.tornenor.client.R.id.dianPingLayout, 5);
        sViewsWithIds.put(com.tornenor.client.R.id.txtLayout, 6);
        sViewsWithIds.put(com.tornenor.client.R.id.editCommentContent, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPublishComentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 is the root slot plus the seven ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPublishComentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable field count. The slots then follow the superclass's alphabetical
        // parameter order: dianPingLayout is first and maps to 5, hence bindings[5].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.tornenor.client.widgets.CustomTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This clears the root's marker tag, and setRootTag then stores this binding on root so it
        // can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the binding dirty, and requestRebind then schedules
                // executeBindings.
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

    /**
     * This always returns false, because no observables are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting the flags under the lock is the only work here, and it is what makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
