/*
 * Builds the concrete binding for activity_publish in three steps. A static table assigns each
 * view id a slot in a 42-entry array, mapBindings fills that array from the inflated tree, and the
 * constructor casts the slots into the superclass fields. Slot 0 holds the root RelativeLayout,
 * and slot 1 holds the TopbarBinding of the included topbar layout. That binding is registered as
 * a contained binding. The layout declares no variables or observables, so the dirty flag only
 * signals pending work. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also forward to the topbar binding.
 */
package com.tornenor.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityPublishBindingImpl extends ActivityPublishBinding {

    /**
     * This describes which layouts are included under which parent slot, so that mapBindings can
     * create nested bindings for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 42 is the total slot count: the root at 0, the topbar include at 1, and the forty id
        // views at 2 through 41.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(42);
        // Under the view in slot 0, the include named "topbar" gets slot 1 and is inflated from
        // R.layout.topbar. Slot 1 therefore holds a binding object rather than a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"topbar"},
            new int[] {1},
            new int[] {com.tornenor.client.R.layout.topbar});
        // Each entry says "put the view with this id into bindings[slot]". For example,
        // R.id.include maps to 2, so the constructor casts bindings[2] to RelativeLayout and
        // passes it as the include view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tornenor.client.R.id.include, 2);
        sViewsWithIds.put(com.tornenor.client.R.id.leftBtnImage, 3);
        sViewsWithIds.put(com.tornenor.client.R.id.centerTitle, 4);
        sViewsWithIds.put(com.tornenor.client.R.id.rightBtnTxt, 5);
        sViewsWithIds.put(com.tornenor.client.R.id.mScrollView, 6);
        sViewsWithIds.put(com.tornenor.client.R.id.editCommentContent, 7);
        sViewsWithIds.put(com.tornenor.client.R.id.chooseBookBtn, 8);
        sViewsWithIds.put(com.tornenor.client.R.id.linearRecorderView, 9);
        sViewsWithIds.put(com.tornenor.client.R.id.recordVoiceAnimView2, 10);
        sViewsWithIds.put(com.tornenor.client.R.id.animLeftView2, 11);
        sViewsWithIds.put(com.tornenor.client.R.id.animRightView2, 12);
        sViewsWithIds.put(com.tornenor.client.R.id.recordTime, 13);
        sViewsWithIds.put(com.tornenor.client.R.id.deleteRecord, 14);
        sViewsWithIds.put(com.tornenor.client.R.id.mTweetPicturesPreviewer2, 15);
        sViewsWithIds.put(com.tornenor.client.R.id.bottom, 16);
        sViewsWithIds.put(com.tornenor.client.R.id.bookRelative, 17);
        sViewsWithIds.put(com.tornenor.client.R.id.mBookImage, 18);
        sViewsWithIds.put(com.tornenor.client.R.id.tvBookName, 19);
        sViewsWithIds.put(com.tornenor.client.R.id.tvBookAuthor, 20);
        sViewsWithIds.put(com.tornenor.client.R.id.tvGrade, 21);
        sViewsWithIds.put(com.tornenor.client.R.id.btnBookDelete, 22);
        sViewsWithIds.put(com.tornenor.client.R.id.recyclerView, 23);
        sViewsWithIds.put(com.tornenor.client.R.id.addShapeBtn, 24);
        sViewsWithIds.put(com.tornenor.client.R.id.line, 25);
        sViewsWithIds.put(com.tornenor.client.R.id.tvChoosePicture, 26);
        sViewsWithIds.put(com.tornenor.client.R.id.tvRecorder, 27);
        // This inner mRootView sits at slot 28. The layout's own root is not in this table and is
        // reached as slot 0 instead.
        sViewsWithIds.put(com.tornenor.client.R.id.mRootView, 28);
        sViewsWithIds.put(com.tornenor.client.R.id.linearRecorder, 29);
        sViewsWithIds.put(com.tornenor.client.R.id.chooseAlbum, 30);
        sViewsWithIds.put(com.tornenor.client.R.id.actionStatusTv, 31);
        sViewsWithIds.put(com.tornenor.client.R.id.actionStatusTime, 32);
        sViewsWithIds.put(com.tornenor.client.R.id.recordVoiceAnimView, 33);
        sViewsWithIds.put(com.tornenor.client.R.id.animLeftView, 34);
        sViewsWithIds.put(com.tornenor.client.R.id.recordTimeTv, 35);
        sViewsWithIds.put(com.tornenor.client.R.id.animRightView, 36);
        sViewsWithIds.put(com.tornenor.client.R.id.deleteRecordFile, 37);
        sViewsWithIds.put(com.tornenor.client.R.id.tuCaoBtn, 38);
        sViewsWithIds.put(com.tornenor.client.R.id.tuCaoBtnIcon, 39);
        sViewsWithIds.put(com.tornenor.client.R.id.saveRecordFile, 40);
        sViewsWithIds.put(com.tornenor.client.R.id.loading, 41);
    }
    // views
    @Nullable
    private final TopbarBinding mboundView0;
    /**
     * The root RelativeLayout comes from slot 0 and is kept only so its tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView01;

    /**
     * mapBindings walks the tree under root once and returns the 42-slot array, which the private
     * constructor then unpacks.
     */
    public ActivityPublishBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers must stay in step with sViewsWithIds and with the superclass's alphabetical
     * parameter order. For example, actionStatusTime comes first and its id maps to 32, hence
     * bindings[32]. The 0 passed before the views is the observable field count, since nothing
     * here is observed.
     */
    private ActivityPublishBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.EditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[9]
            , (com.tornenor.client.widgets.PJLoadingView) bindings[41]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.ScrollView) bindings[6]
            , (com.tornenor.client.widgets.tweet.TweetPicturesPreviewer2) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[35]
            , (com.tornenor.client.widgets.RecordVoiceAnimationView) bindings[33]
            , (com.tornenor.client.widgets.RecordVoiceAnimationView2) bindings[10]
            , (com.tornenor.client.widgets.HorizontalRecyclerView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[40]
            , (com.tornenor.client.widgets.TuCaoBtnLayout) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[26]
            , (com.tornenor.client.widgets.CustomTextView) bindings[21]
            , (android.widget.ImageView) bindings[27]
            );
        this.mboundView0 = (com.tornenor.client.databinding.TopbarBinding) bindings[1];
        // Registering the topbar binding as contained links it to this binding, so that its rebind
        // requests are handled through this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        // This clears the marker tag that the root carried for mapBindings. setRootTag then
        // records this binding on root so that DataBindingUtil can find it from the view again.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // This marks everything dirty and schedules the first rebind, and it invalidates the
        // topbar binding as well.
        invalidateAll();
    }

    /**
     * Setting bit 0 alone is enough because no variables or expressions use other bits. The topbar
     * binding is invalidated before the rebind is requested, so both are redrawn together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * This returns true while either this binding's flags are set or the topbar binding still has
     * work. The lock is the same monitor under which invalidateAll and executeBindings change
     * mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The owner is also passed to the topbar binding so that anything it observes follows the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * This always returns false: with an observable count of 0, no field change can require a
     * rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * It stores nothing and returns true for any id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The flags are cleared under the lock so that hasPendingBindings turns false. The topbar
     * binding's pending work then runs through executeBindingsOn.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
