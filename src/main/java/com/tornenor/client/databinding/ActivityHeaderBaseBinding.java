/*
 * Exposes the views of the activity_header_base layout as typed final fields, including two
 * ViewStubProxy wrappers, and builds instances by inflating that layout or binding a tree already
 * inflated from it. Calls without a component resolve DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads. Those reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_header_base. The returned binding is cast to this
 * abstract type.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.CustomTextView;
import com.tornenor.client.widgets.MyNestedScrollView;
import com.tornenor.client.widgets.PJLoadingView;

public abstract class ActivityHeaderBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView collectIcon;
    @NonNull
    public final LinearLayout collectLayout;
    @NonNull
    public final CustomTextView collectText;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final RelativeLayout headerContainer;
    @NonNull
    public final PJLoadingView loading;
    @NonNull
    public final MyNestedScrollView mnsBase;
    @NonNull
    public final FrameLayout rlRoot;
    @NonNull
    public final RelativeLayout titleContainer;
    @NonNull
    public final TextView tvBookContinue;
    /**
     * Proxies rather than views: a stub's content and its binding exist only after that stub has
     * been inflated.
     */
    @NonNull
    public final ViewStubProxy vsErrorRefresh;
    @NonNull
    public final ViewStubProxy vsLoading;

    /**
     * Stores every argument as given; callers pass the views and stub proxies taken from the
     * inflated tree, none null. _localFieldCount goes to ViewDataBinding to size its table of
     * observed local fields.
     */
    protected ActivityHeaderBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView collectIcon, LinearLayout collectLayout,
            CustomTextView collectText, RelativeLayout container, RelativeLayout headerContainer,
            PJLoadingView loading, MyNestedScrollView mnsBase, FrameLayout rlRoot,
            RelativeLayout titleContainer, TextView tvBookContinue, ViewStubProxy vsErrorRefresh,
            ViewStubProxy vsLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectIcon = collectIcon;
        this.collectLayout = collectLayout;
        this.collectText = collectText;
        this.container = container;
        this.headerContainer = headerContainer;
        this.loading = loading;
        this.mnsBase = mnsBase;
        this.rlRoot = rlRoot;
        this.titleContainer = titleContainer;
        this.tvBookContinue = tvBookContinue;
        this.vsErrorRefresh = vsErrorRefresh;
        this.vsLoading = vsLoading;
    }

    @NonNull
    public static ActivityHeaderBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the inflated tree to root only when attachToRoot is true; otherwise root, which may
        // be null, serves just for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHeaderBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        // The cast is valid because inflateInternal yields the binding registered for
        // R.layout.activity_header_base.
        return (ActivityHeaderBaseBinding)inflateInternal(inflater, R.layout.activity_header_base, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static ActivityHeaderBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHeaderBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // Passing null and false inflates a detached tree with no container layout parameters.
        return (ActivityHeaderBaseBinding)inflateInternal(inflater, R.layout.activity_header_base, null, false, _bindingComponent);
    }

    /**
     * Requires the root of a tree inflated from activity_header_base, as the layout is checked
     * against the view's tag.
     */
    public static ActivityHeaderBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHeaderBaseBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        return (ActivityHeaderBaseBinding)bind(_bindingComponent, view, R.layout.activity_header_base);
    }
}
