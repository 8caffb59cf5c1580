/*
 * Gives typed access to the views of the activity_film_detail layout and builds instances either
 * by inflating that layout or by binding a tree already inflated from it. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_film_detail, so
 * each entry point ends in the same library call. The object that call returns is cast to this
 * abstract type, so the concrete binding the library creates for this layout must extend it.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.ExpansionTextView;

public abstract class ActivityFilmDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout activityOneMovieDetail;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView bookAuthor;
    @NonNull
    public final ExpansionTextView bookDescription;
    @NonNull
    public final TextView btnPublish;
    @NonNull
    public final RecyclerView commentsRecyclerView;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout relevanceLayout;
    @NonNull
    public final TextView tvBookCollect;
    @NonNull
    public final TextView tvBookCount;
    @NonNull
    public final TextView tvBookFinished;
    @NonNull
    public final TextView tvComments;

    /**
     * Keeps each view reference exactly as passed; the caller supplies the views found in the
     * inflated tree, none null since every field is marked NonNull. _localFieldCount is handed to
     * ViewDataBinding, which sizes its table of observed local fields from it.
     */
    protected ActivityFilmDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout activityOneMovieDetail, ImageView avatar,
            TextView bookAuthor, ExpansionTextView bookDescription, TextView btnPublish,
            RecyclerView commentsRecyclerView, LinearLayout emptyLayout,
            RecyclerView recyclerView, LinearLayout relevanceLayout, TextView tvBookCollect,
            TextView tvBookCount, TextView tvBookFinished, TextView tvComments) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityOneMovieDetail = activityOneMovieDetail;
        this.avatar = avatar;
        this.bookAuthor = bookAuthor;
        this.bookDescription = bookDescription;
        this.btnPublish = btnPublish;
        this.commentsRecyclerView = commentsRecyclerView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.relevanceLayout = relevanceLayout;
        this.tvBookCollect = tvBookCollect;
        this.tvBookCount = tvBookCount;
        this.tvBookFinished = tvBookFinished;
        this.tvComments = tvComments;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters, as with LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityFilmDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFilmDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        // The cast holds because inflateInternal returns the binding made for
        // R.layout.activity_film_detail.
        return (ActivityFilmDetailBinding)inflateInternal(inflater, R.layout.activity_film_detail, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static ActivityFilmDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view is neither attached nor given layout parameters
        // from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFilmDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        return (ActivityFilmDetailBinding)inflateInternal(inflater, R.layout.activity_film_detail, null, false, _bindingComponent);
    }

    /**
     * The view must be the root of a tree inflated from activity_film_detail, since the layout is
     * matched against the view's tag.
     */
    public static ActivityFilmDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFilmDetailBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        return (ActivityFilmDetailBinding)bind(_bindingComponent, view, R.layout.activity_film_detail);
    }
}
