/*
 * Exposes the activity_html layout as a WebView field plus the binding of an included top bar
 * layout, and provides the inflate and bind factories for R.layout.activity_html. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which
 * call the ViewDataBinding inflate or bind helpers and cast their result.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tornenor.client.R;

public abstract class ActivityHtmlBinding extends ViewDataBinding {
    /**
     * This is the binding of the included layout, not a view; its views are reached through its
     * own fields.
     */
    @NonNull
    public final TopbarBinding include;
    @NonNull
    public final WebView webView;

    protected ActivityHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TopbarBinding include, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Makes this binding the container of the included one, so a rebind request from the top
        // bar is forwarded here instead of being scheduled alone.
        setContainedBinding(this.include);
        this.webView = webView;
    }

    @NonNull
    public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        return (ActivityHtmlBinding)inflateInternal(inflater, R.layout.activity_html, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        return (ActivityHtmlBinding)inflateInternal(inflater, R.layout.activity_html, null, false, _bindingComponent);
    }

    /**
     * The view must be the root of a tree inflated from activity_html.
     */
    public static ActivityHtmlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtmlBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        return (ActivityHtmlBinding)bind(_bindingComponent, view, R.layout.activity_html);
    }
}
