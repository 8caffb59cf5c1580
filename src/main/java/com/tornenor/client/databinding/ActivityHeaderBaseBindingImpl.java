/*
 * Builds the header-base binding by collecting the inflated tree into slots once, wrapping the two
 * ViewStub slots in ViewStubProxy objects, and linking those proxies back to this binding. Nothing
 * is observed, so the dirty flag only marks a requested rebind. executeBindings clears it and, for
 * each stub already inflated, runs the stub's own binding in the same pass.
 */
package com.tornenor.client.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import com.tornenor.client.R;

public class ActivityHeaderBaseBindingImpl extends ActivityHeaderBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mns_base, 1);
        sViewsWithIds.put(R.id.header_container, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.vs_error_refresh, 4);
        sViewsWithIds.put(R.id.vs_loading, 5);
        sViewsWithIds.put(R.id.collectLayout, 6);
        sViewsWithIds.put(R.id.collectIcon, 7);
        sViewsWithIds.put(R.id.collectText, 8);
        sViewsWithIds.put(R.id.tvBookContinue, 9);
        sViewsWithIds.put(R.id.loading, 10);
        sViewsWithIds.put(R.id.title_container, 11);
    }

    public ActivityHeaderBaseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityHeaderBaseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.mns_base maps to 1, so bindings[1] is cast to MyNestedScrollView and
        // becomes mnsBase. Slots 4 and 5 hold ViewStub objects, which are wrapped rather than
        // stored directly.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.tornenor.client.widgets.CustomTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.tornenor.client.widgets.PJLoadingView) bindings[10]
            , (com.tornenor.client.widgets.MyNestedScrollView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[5])
            );
        this.rlRoot.setTag(null);
        // Must run before either stub inflates, because the proxy takes the binding component from
        // its containing binding when it binds the inflated layout.
        this.vsErrorRefresh.setContainingBinding(this);
        this.vsLoading.setContainingBinding(this);
        // Records this binding on the root view; the root tag cleared just above was only needed
        // while mapping.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock that invalidateAll uses lets hasPendingBindings report
            // false after this pass.
            mDirtyFlags = 0;
        }
        // stubs only have a binding once inflated
        if (vsErrorRefresh.getBinding() != null) {
            // Runs the stub binding's pending work now, so its views update in the same pass as
            // this binding.
            executeBindingsOn(vsErrorRefresh.getBinding());
        }
        if (vsLoading.getBinding() != null) {
            executeBindingsOn(vsLoading.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
