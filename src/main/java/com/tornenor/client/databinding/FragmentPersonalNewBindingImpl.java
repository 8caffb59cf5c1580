/*
 * Turns an inflated fragment_personal_new tree into a FragmentPersonalNewBinding. It walks the
 * tree once with mapBindings, collecting each view whose id appears in sViewsWithIds into a slot
 * array, then hands the slots to the superclass constructor in field order. The layout declares no
 * variables or expressions, so binding passes have nothing to update. The only mutable state is
 * mDirtyFlags, which invalidateAll sets and executeBindings clears, both under this object's lock.
 */
package com.tornenor.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tornenor.client.R;

public class FragmentPersonalNewBindingImpl extends FragmentPersonalNewBinding  {

    /**
     * Stays null because the layout includes no other binding layouts, so mapBindings has no child
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each view id is paired with its slot in the bindings array. Slot 0 is kept for the root,
        // so numbering starts at 1 and ends at 29.
        sViewsWithIds.put(R.id.relativeHeight, 1);
        sViewsWithIds.put(R.id.btnSetting, 2);
        sViewsWithIds.put(R.id.linearJumpModify, 3);
        sViewsWithIds.put(R.id.imgUserAvatar, 4);
        sViewsWithIds.put(R.id.tvUserNick, 5);
        sViewsWithIds.put(R.id.linearJumpLogin, 6);
        sViewsWithIds.put(R.id.morentouxiang, 7);
        sViewsWithIds.put(R.id.creditLayout, 8);
        sViewsWithIds.put(R.id.tvBalance, 9);
        sViewsWithIds.put(R.id.guanzhuBtn, 10);
        sViewsWithIds.put(R.id.guanzhu, 11);
        sViewsWithIds.put(R.id.fensiLayout, 12);
        sViewsWithIds.put(R.id.fensi, 13);
        sViewsWithIds.put(R.id.tvReadTimeType, 14);
        sViewsWithIds.put(R.id.categoryLayout, 15);
        sViewsWithIds.put(R.id.tvCategory, 16);
        sViewsWithIds.put(R.id.tvBookList, 17);
        sViewsWithIds.put(R.id.tvRankingList, 18);
        sViewsWithIds.put(R.id.tvFreeBook, 19);
        sViewsWithIds.put(R.id.vipLayout, 20);
        sViewsWithIds.put(R.id.vipicon, 21);
        sViewsWithIds.put(R.id.circleLayout, 22);
        sViewsWithIds.put(R.id.wodequanzi, 23);
        sViewsWithIds.put(R.id.dengjiLayout, 24);
        sViewsWithIds.put(R.id.iv_mine_emblemaa, 25);
        sViewsWithIds.put(R.id.yaoqingLayout, 26);
        sViewsWithIds.put(R.id.iv_mine_emblem, 27);
        sViewsWithIds.put(R.id.huizhangLayout, 28);
        sViewsWithIds.put(R.id.iv_help, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPersonalNewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the length of the bindings array: the highest slot, 29, plus one. A smaller number
        // would put slot 29 out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are chosen by slot, not in order. For example, btnSetting is bindings[2]
        // because R.id.btnSetting was put with 2 above, so the id table and these indexes must
        // change together. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.tornenor.client.widgets.CustomTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.tornenor.client.widgets.CustomTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[28]
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[4]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.tornenor.client.widgets.CustomTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (com.tornenor.client.widgets.CustomTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[26]
            );
        // Slot 0 is the root LinearLayout. Its tag, used while the tree was mapped, is cleared
        // here. setRootTag then tags the root with this binding so it can be found again from the
        // view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting dirty means the first scheduled pass runs, and hasPendingBindings reports true
        // until it has.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, as the mapping note below records, so 1 marks the
                // whole binding dirty.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules executeBindings rather than running the
        // pass inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read happens under the same lock that invalidateAll and executeBindings use, so a
        // flag set on another thread is seen. With no included bindings, the dirty flags are the
        // only pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id gives true, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered no observable fields, so no change ever needs a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped out under the lock, so an invalidateAll that arrives during this
        // pass stays pending for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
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
