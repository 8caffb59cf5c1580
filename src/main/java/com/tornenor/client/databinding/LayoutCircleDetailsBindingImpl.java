/*
 * Connects each view of the circle-details layout to the typed fields of
 * LayoutCircleDetailsBinding. The static id table gives every view a slot number. The public
 * constructor has mapBindings walk the inflated tree into a 36-slot array, and the private
 * constructor casts those slots into the superclass fields in that class's parameter order. No
 * binding variables or observable fields exist, so the dirty flag only records whether a rebind is
 * pending, and executeBindings writes nothing to the views.
 */
package com.tornenor.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornenor.client.R;

public class LayoutCircleDetailsBindingImpl extends LayoutCircleDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps an R.id value to its slot in the array that mapBindings fills; slot 0 is left out
     * because it receives the tagged root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot must be unique and below 36, since the private constructor reads it back by
        // index; renumbering a slot here means changing the matching cast as well.
        sViewsWithIds.put(R.id.coordinatorlayout, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.backdrop, 4);
        sViewsWithIds.put(R.id.backdrop2, 5);
        sViewsWithIds.put(R.id.ivBaseTitlebarBg, 6);
        sViewsWithIds.put(R.id.contentLayout, 7);
        sViewsWithIds.put(R.id.circleImage, 8);
        sViewsWithIds.put(R.id.circleMemberLayout, 9);
        sViewsWithIds.put(R.id.uyouLayout, 10);
        sViewsWithIds.put(R.id.avatar1, 11);
        sViewsWithIds.put(R.id.avatar2, 12);
        sViewsWithIds.put(R.id.avatar3, 13);
        sViewsWithIds.put(R.id.avatar4, 14);
        sViewsWithIds.put(R.id.avatar5, 15);
        sViewsWithIds.put(R.id.avatar6, 16);
        sViewsWithIds.put(R.id.users, 17);
        sViewsWithIds.put(R.id.joinCircle, 18);
        sViewsWithIds.put(R.id.jianjie, 19);
        sViewsWithIds.put(R.id.name, 20);
        sViewsWithIds.put(R.id.contentRecLayout, 21);
        sViewsWithIds.put(R.id.uyou, 22);
        sViewsWithIds.put(R.id.recyclerView, 23);
        sViewsWithIds.put(R.id.musioImage, 24);
        sViewsWithIds.put(R.id.ivPreChapter, 25);
        sViewsWithIds.put(R.id.ivStart, 26);
        sViewsWithIds.put(R.id.ivNextChapter, 27);
        sViewsWithIds.put(R.id.toolbar, 28);
        sViewsWithIds.put(R.id.ivBack, 29);
        sViewsWithIds.put(R.id.avatar, 30);
        sViewsWithIds.put(R.id.title_tv, 31);
        sViewsWithIds.put(R.id.mMagicIndicator, 32);
        sViewsWithIds.put(R.id.view_pager, 33);
        sViewsWithIds.put(R.id.loading, 34);
        // Worked case: btnPublish takes slot 35, the highest, so the array needs 36 entries, and
        // bindings[35] reaches the superclass as the eleventh view argument, an ImageView.
        sViewsWithIds.put(R.id.btnPublish, 35);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutCircleDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must exist before the chained constructor runs, so mapBindings is called
        // inside the this(...) argument list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private LayoutCircleDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing observable is watched; a view whose class
        // differs from its cast fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (android.support.design.widget.AppBarLayout) bindings[2]
                , (android.widget.ImageView) bindings[30]
                , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[11]
                , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[12]
                , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[13]
                , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[14]
                , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[15]
                , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[16]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.support.design.widget.CollapsingToolbarLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[21]
                , (android.support.design.widget.CoordinatorLayout) bindings[1]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (com.tornenor.client.widgets.PJLoadingView) bindings[34]
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[32]
                , (android.widget.ImageView) bindings[24]
                , (com.tornenor.client.widgets.CustomTextView) bindings[20]
                , (android.support.v7.widget.RecyclerView) bindings[23]
                , (com.tornenor.client.widgets.CustomTextView) bindings[31]
                , (android.support.v7.widget.Toolbar) bindings[28]
                , (android.widget.TextView) bindings[17]
                , (com.tornenor.client.widgets.CustomTextView) bindings[22]
                , (android.widget.RelativeLayout) bindings[10]
                , (com.tornenor.client.NoScrollViewPager) bindings[33]
        );
        // Slot 0 holds the root RelativeLayout, which the superclass has no field for, so only
        // this class keeps it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the binding to the root view so later lookups on that view return this instance.
        setRootTag(root);
        // Runs last, once every field is set, so the scheduled pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used; holding the monitor orders this write against the
            // read-and-clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so both the all-ones start value and the 0x1 from
            // invalidateAll report pending until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist for this layout, so every id and value is ignored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step means an invalidateAll that arrives meanwhile is
        // either cleared here or leaves a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
