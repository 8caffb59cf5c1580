/*
 * Gives typed access to seven views of R.layout.activity_publish_coment and provides the static
 * methods that create its binding. The inflate overloads build the tree through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view already inflated from
 * that layout. Each overload falls back to DataBindingUtil's default component when none is given.
 * A subclass supplies the views through the protected constructor, which only stores them.
 */
package com.tornenor.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.CustomTextView;

public abstract class ActivityPublishComentBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final LinearLayout dianPingLayout;
    @NonNull
    public final EditText editCommentContent;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout relativeTitle;
    @NonNull
    public final TextView tvPublishBtn;
    @NonNull
    public final CustomTextView tvTitleName;
    @NonNull
    public final LinearLayout txtLayout;
    /**
     * The view parameters follow the alphabetical order of their names, from dianPingLayout to
     * txtLayout, and not the field order. _localFieldCount goes to the base class unchanged.
     */
    protected ActivityPublishComentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout dianPingLayout, EditText editCommentContent, ImageView ivBack, RelativeLayout relativeTitle, TextView tvPublishBtn, CustomTextView tvTitleName, LinearLayout txtLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dianPingLayout = dianPingLayout;
        this.editCommentContent = editCommentContent;
        this.ivBack = ivBack;
        this.relativeTitle = relativeTitle;
        this.tvPublishBtn = tvPublishBtn;
        this.tvTitleName = tvTitleName;
        this.txtLayout = txtLayout;
    }
    @NonNull
    public static ActivityPublishComentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is taken from DataBindingUtil, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishComentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is inflated under root and attached only when attachToRoot is true. The cast
        // relies on this layout id mapping to this binding type.
        return (ActivityPublishComentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_publish_coment, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPublishComentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishComentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attachment, so the caller must add getRoot() to a hierarchy
        // itself.
        return (ActivityPublishComentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_publish_coment, null, false, component);
    }
    public static ActivityPublishComentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPublishComentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_publish_coment, or the cast to this type will not hold.
        return (ActivityPublishComentBinding)bind(component, view, R.layout.activity_publish_coment);
    }
}
