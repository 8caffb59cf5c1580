/*
 * Exposes the views of the activity_listener_book layout as typed final fields and supplies the
 * static factories that create instances. Among those views are a SeekBar, a
 * NestConflictRecyclerView, several ImageView controls and a PJLoadingView. The overloads taking
 * no component resolve DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_listener_book. Either path returns the binding the library creates for that
 * layout, cast to this abstract type, so that binding must extend it.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.CustomTextView;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.PJLoadingView;

public abstract class ActivityListenerBookBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivBookImg;
    @NonNull
    public final ImageView ivNextChapter;
    @NonNull
    public final ImageView ivPreChapter;
    @NonNull
    public final ImageView ivStart;
    @NonNull
    public final TextView left;
    @NonNull
    public final LinearLayout linearListener;
    @NonNull
    public final PJLoadingView loading;
    @NonNull
    public final NestConflictRecyclerView recyclerView;
    @NonNull
    public final RelativeLayout relative;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TextView right;
    @NonNull
    public final SeekBar seek;
    @NonNull
    public final CustomTextView tvBackListenerBook;
    @NonNull
    public final TextView tvBookRead;
    @NonNull
    public final TextView tvSetSpeak;
    @NonNull
    public final CustomTextView tvTitleName;

    /**
     * Assigns the eighteen view references exactly as given, in declaration order; the caller
     * passes the views it found in the inflated tree, none null since every field is marked
     * NonNull. _localFieldCount reaches ViewDataBinding, which sizes its table of observed local
     * fields from it.
     */
    protected ActivityListenerBookBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout contentLayout, ImageView ivBack,
            ImageView ivBookImg, ImageView ivNextChapter, ImageView ivPreChapter,
            ImageView ivStart, TextView left, LinearLayout linearListener, PJLoadingView loading,
            NestConflictRecyclerView recyclerView, RelativeLayout relative,
            RelativeLayout relativeLayout, TextView right, SeekBar seek,
            CustomTextView tvBackListenerBook, TextView tvBookRead, TextView tvSetSpeak,
            CustomTextView tvTitleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.ivBack = ivBack;
        this.ivBookImg = ivBookImg;
        this.ivNextChapter = ivNextChapter;
        this.ivPreChapter = ivPreChapter;
        this.ivStart = ivStart;
        this.left = left;
        this.linearListener = linearListener;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.relative = relative;
        this.relativeLayout = relativeLayout;
        this.right = right;
        this.seek = seek;
        this.tvBackListenerBook = tvBackListenerBook;
        this.tvBookRead = tvBookRead;
        this.tvSetSpeak = tvSetSpeak;
        this.tvTitleName = tvTitleName;
    }

    /**
     * When attachToRoot is true the inflated tree joins root; when false, root only provides
     * layout parameters, matching LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityListenerBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityListenerBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        // The cast relies on inflateInternal returning the binding registered for
        // R.layout.activity_listener_book.
        return (ActivityListenerBookBinding)inflateInternal(inflater, R.layout.activity_listener_book, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static ActivityListenerBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityListenerBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // A null root with false inflates a tree that is detached and gets no container layout
        // parameters.
        return (ActivityListenerBookBinding)inflateInternal(inflater, R.layout.activity_listener_book, null, false, _bindingComponent);
    }

    /**
     * Works only on the root of a tree inflated from activity_listener_book, because the layout is
     * checked against the view's tag.
     */
    public static ActivityListenerBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityListenerBookBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        // Argument order differs from the public overload: the component comes first, then the
        // view and the layout id.
        return (ActivityListenerBookBinding)bind(_bindingComponent, view, R.layout.activity_listener_book);
    }
}
