/*
 * Binds the inflated level layout. A static table gives each view with an id an index, and
 * ViewDataBinding.mapBindings walks the view tree into an array of 12 slots. The private
 * constructor then casts each slot to the view type the base class expects. The layout declares no
 * variables or observables, so the dirty flag is the only state: construction and invalidateAll
 * set it, and executeBindings takes it under the object's lock and clears it.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.MyTextView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class LevelLayoutBindingImpl extends LevelLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view and the ids take 1 to 11, which is why mapBindings is
        // asked for 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backdrop, 1);
        sViewsWithIds.put(R.id.topBar, 2);
        sViewsWithIds.put(R.id.leftBtnImage, 3);
        sViewsWithIds.put(R.id.centerTitle, 4);
        sViewsWithIds.put(R.id.nickNameLayout, 5);
        sViewsWithIds.put(R.id.imgUserAvatar, 6);
        sViewsWithIds.put(R.id.tvUserNick, 7);
        sViewsWithIds.put(R.id.chengzhangzhi, 8);
        sViewsWithIds.put(R.id.days, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
    }

    /**
     * Each cast must match the view class at that slot. For example, bindings[10] must be the
     * RecyclerView with id recyclerView, and a mismatch throws ClassCastException here.
     */
    private LevelLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (MyTextView) bindings[8]
            , (RelativeLayout) bindings[0]
            , (MyTextView) bindings[9]
            , (RadiusImageView) bindings[6]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[10]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[7]
            , (ViewPager) bindings[11]
            );
        // Clears the data binding tag on the root RelativeLayout in slot 0; setRootTag then
        // attaches this binding to the root.
        this.coordinatorlayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public LevelLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones initial value with a single bit, and any nonzero value keeps
            // hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x1L;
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
        // The layout declares no variables.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
