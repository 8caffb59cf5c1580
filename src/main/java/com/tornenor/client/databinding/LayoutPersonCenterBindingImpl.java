/*
 * Builds the concrete person-center binding from an inflated view tree. A static table assigns 38
 * view ids to slots 1 to 38. The public constructor has mapBindings collect the tree into a
 * 39-slot array, and the private constructor casts each slot to the type LayoutPersonCenterBinding
 * declares and passes them in that class's parameter order. Slot 0 is the root CoordinatorLayout,
 * handed over as coordinatorlayout. With no binding variables or observable fields, the remaining
 * methods only keep a dirty flag so pending passes can be reported and cleared.
 */
package com.tornenor.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornenor.client.R;

public class LayoutPersonCenterBindingImpl extends LayoutPersonCenterBinding {

    /**
     * Null because the layout binds no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Read by mapBindings to decide which slot each view it finds goes into.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 1; slot 0 is taken by the root, which carries a tag instead of
        // appearing here.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.backdrop, 3);
        sViewsWithIds.put(R.id.linearJumpModify, 4);
        sViewsWithIds.put(R.id.avatarLayout, 5);
        sViewsWithIds.put(R.id.imgUserAvatar, 6);
        sViewsWithIds.put(R.id.vipbiaoshi, 7);
        sViewsWithIds.put(R.id.btnEditData, 8);
        sViewsWithIds.put(R.id.sixinLayout, 9);
        sViewsWithIds.put(R.id.chatBtn, 10);
        sViewsWithIds.put(R.id.guanzhuBtn, 11);
        sViewsWithIds.put(R.id.attentionIv, 12);
        sViewsWithIds.put(R.id.btnAttention, 13);
        sViewsWithIds.put(R.id.nickNameLayout, 14);
        sViewsWithIds.put(R.id.tvUserNick, 15);
        sViewsWithIds.put(R.id.uid, 16);
        sViewsWithIds.put(R.id.qianming, 17);
        sViewsWithIds.put(R.id.guanzhuLayout, 18);
        sViewsWithIds.put(R.id.guanzhu, 19);
        sViewsWithIds.put(R.id.fensiLayout, 20);
        sViewsWithIds.put(R.id.fensi, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.ivBack, 23);
        sViewsWithIds.put(R.id.avatar, 24);
        sViewsWithIds.put(R.id.title_tv, 25);
        sViewsWithIds.put(R.id.bookLayout, 26);
        sViewsWithIds.put(R.id.image3, 27);
        sViewsWithIds.put(R.id.collectImage3, 28);
        sViewsWithIds.put(R.id.image2, 29);
        sViewsWithIds.put(R.id.collectImage2, 30);
        sViewsWithIds.put(R.id.image1, 31);
        sViewsWithIds.put(R.id.collectImage1, 32);
        sViewsWithIds.put(R.id.ting, 33);
        sViewsWithIds.put(R.id.readLayout, 34);
        sViewsWithIds.put(R.id.aa, 35);
        sViewsWithIds.put(R.id.readBookName, 36);
        sViewsWithIds.put(R.id.mMagicIndicator, 37);
        // viewPager takes slot 38, the top index, which sets the array size of 39 passed in the
        // public constructor.
        sViewsWithIds.put(R.id.viewPager, 38);
    }

    public LayoutPersonCenterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Any id in the table that the inflated tree lacks leaves a null in its slot, and the
        // casts below pass that null through unchanged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private LayoutPersonCenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: vipbiaoshi at slot 7 is
        // passed last, and bindings[38] goes in as the NoScrollViewPager just before it.
        super(bindingComponent, root, 0
                , (com.tornenor.client.widgets.CustomTextView) bindings[35]
                , (android.support.design.widget.AppBarLayout) bindings[1]
                , (android.widget.ImageView) bindings[12]
                , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[24]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[26]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.support.design.widget.CollapsingToolbarLayout) bindings[2]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[28]
                , (android.support.design.widget.CoordinatorLayout) bindings[0]
                , (com.tornenor.client.widgets.CustomTextView) bindings[21]
                , (android.widget.LinearLayout) bindings[20]
                , (com.tornenor.client.widgets.CustomTextView) bindings[19]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.FrameLayout) bindings[31]
                , (android.widget.FrameLayout) bindings[29]
                , (android.widget.FrameLayout) bindings[27]
                , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[6]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.RelativeLayout) bindings[4]
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[37]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[36]
                , (android.widget.RelativeLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[33]
                , (com.tornenor.client.widgets.CustomTextView) bindings[25]
                , (android.support.v7.widget.Toolbar) bindings[22]
                , (com.tornenor.client.widgets.CustomTextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (com.tornenor.client.NoScrollViewPager) bindings[38]
                , (android.widget.ImageView) bindings[7]
        );
        // The root has a field in the superclass, so its tag is cleared through coordinatorlayout
        // instead of through a separate root field.
        this.coordinatorlayout.setTag(null);
        // Stores this binding on the root view so a repeated bind on it finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit that can be set; it marks one full pass as pending.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for the all-ones initial value as well as for 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value without storing them, since the layout defines no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock is what makes hasPendingBindings turn false;
        // there are no view expressions to evaluate afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
