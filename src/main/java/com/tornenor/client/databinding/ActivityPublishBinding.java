/*
 * Gives typed access to the views of R.layout.activity_publish and provides the static methods
 * that create a binding for that layout. The inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a view that already holds that
 * layout. The overloads that take no component fall back to DataBindingUtil's default component.
 * The protected constructor only stores the views it is handed, so a subclass must find them and
 * pass them in the constructor's parameter order. Each view field is final and set exactly once
 * there.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.CustomTextView;
import com.tornenor.client.widgets.HorizontalRecyclerView;
import com.tornenor.client.widgets.PJLoadingView;
import com.tornenor.client.widgets.RecordVoiceAnimationView;
import com.tornenor.client.widgets.RecordVoiceAnimationView2;
import com.tornenor.client.widgets.TuCaoBtnLayout;
import com.tornenor.client.widgets.tweet.TweetPicturesPreviewer2;

/**
 * Callers obtain instances only from the static inflate and bind methods below, each of which
 * casts the library's result to this type.
 */
public abstract class ActivityPublishBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final RelativeLayout bookRelative;
    @NonNull
    public final RelativeLayout bottom;
    @NonNull
    public final ImageView btnBookDelete;
    @NonNull
    public final TextView chooseAlbum;
    @NonNull
    public final LinearLayout linearRecorder;
    @NonNull
    public final PJLoadingView loading;
    @NonNull
    public final ImageView mBookImage;
    /**
     * mRootView is an inner view with its own id; it is not the layout's root, which callers reach
     * through getRoot().
     */
    @NonNull
    public final RelativeLayout mRootView;
    @NonNull
    public final ImageView saveRecordFile;
    @NonNull
    public final TextView tvBookAuthor;
    @NonNull
    public final TextView tvBookName;
    @NonNull
    public final ImageView tvChoosePicture;
    @NonNull
    public final CustomTextView tvGrade;
    @NonNull
    public final ImageView tvRecorder;
    @NonNull
    public final TextView actionStatusTime;
    @NonNull
    public final TextView actionStatusTv;
    @NonNull
    public final TextView addShapeBtn;
    @NonNull
    public final ImageView animLeftView;
    @NonNull
    public final ImageView animLeftView2;
    @NonNull
    public final ImageView animRightView;
    @NonNull
    public final ImageView animRightView2;
    @NonNull
    public final TextView centerTitle;
    @NonNull
    public final TextView chooseBookBtn;
    @NonNull
    public final ImageView deleteRecord;
    @NonNull
    public final ImageView deleteRecordFile;
    @NonNull
    public final EditText editCommentContent;
    /**
     * This is the view whose id is include, and it is distinct from the included topbar layout
     * that the subclass binds separately.
     */
    @NonNull
    public final RelativeLayout include;
    @NonNull
    public final ImageView leftBtnImage;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout linearRecorderView;
    @NonNull
    public final ScrollView mScrollView;
    @NonNull
    public final TweetPicturesPreviewer2 mTweetPicturesPreviewer2;
    @NonNull
    public final TextView recordTime;
    @NonNull
    public final TextView recordTimeTv;
    @NonNull
    public final RecordVoiceAnimationView recordVoiceAnimView;
    @NonNull
    public final RecordVoiceAnimationView2 recordVoiceAnimView2;
    @NonNull
    public final HorizontalRecyclerView recyclerView;
    @NonNull
    public final TextView rightBtnTxt;
    @NonNull
    public final TuCaoBtnLayout tuCaoBtn;
    @NonNull
    public final ImageView tuCaoBtnIcon;
    /**
     * The view parameters come in alphabetical order of their names, which differs from the field
     * order above, so a subclass must match this list exactly. For example, actionStatusTime is
     * first and tvRecorder is last. _localFieldCount goes to ViewDataBinding unchanged as the
     * number of observable local fields it tracks.
     */
    protected ActivityPublishBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionStatusTime, TextView actionStatusTv, TextView addShapeBtn, ImageView animLeftView, ImageView animLeftView2, ImageView animRightView, ImageView animRightView2, RelativeLayout bookRelative, RelativeLayout bottom, ImageView btnBookDelete, TextView centerTitle, TextView chooseAlbum, TextView chooseBookBtn, ImageView deleteRecord, ImageView deleteRecordFile, EditText editCommentContent, RelativeLayout include, ImageView leftBtnImage, View line, LinearLayout linearRecorder, LinearLayout linearRecorderView, PJLoadingView loading, ImageView mBookImage, RelativeLayout mRootView, ScrollView mScrollView, TweetPicturesPreviewer2 mTweetPicturesPreviewer2, TextView recordTime, TextView recordTimeTv, RecordVoiceAnimationView recordVoiceAnimView, RecordVoiceAnimationView2 recordVoiceAnimView2, HorizontalRecyclerView recyclerView, TextView rightBtnTxt, ImageView saveRecordFile, TuCaoBtnLayout tuCaoBtn, ImageView tuCaoBtnIcon, TextView tvBookAuthor, TextView tvBookName, ImageView tvChoosePicture, CustomTextView tvGrade, ImageView tvRecorder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionStatusTime = actionStatusTime;
        this.actionStatusTv = actionStatusTv;
        this.addShapeBtn = addShapeBtn;
        this.animLeftView = animLeftView;
        this.animLeftView2 = animLeftView2;
        this.animRightView = animRightView;
        this.animRightView2 = animRightView2;
        this.bookRelative = bookRelative;
        this.bottom = bottom;
        this.btnBookDelete = btnBookDelete;
        this.centerTitle = centerTitle;
        this.chooseAlbum = chooseAlbum;
        this.chooseBookBtn = chooseBookBtn;
        this.deleteRecord = deleteRecord;
        this.deleteRecordFile = deleteRecordFile;
        this.editCommentContent = editCommentContent;
        this.include = include;
        this.leftBtnImage = leftBtnImage;
        this.line = line;
        this.linearRecorder = linearRecorder;
        this.linearRecorderView = linearRecorderView;
        this.loading = loading;
        this.mBookImage = mBookImage;
        this.mRootView = mRootView;
        this.mScrollView = mScrollView;
        this.mTweetPicturesPreviewer2 = mTweetPicturesPreviewer2;
        this.recordTime = recordTime;
        this.recordTimeTv = recordTimeTv;
        this.recordVoiceAnimView = recordVoiceAnimView;
        this.recordVoiceAnimView2 = recordVoiceAnimView2;
        this.recyclerView = recyclerView;
        this.rightBtnTxt = rightBtnTxt;
        this.saveRecordFile = saveRecordFile;
        this.tuCaoBtn = tuCaoBtn;
        this.tuCaoBtnIcon = tuCaoBtnIcon;
        this.tvBookAuthor = tvBookAuthor;
        this.tvBookName = tvBookName;
        this.tvChoosePicture = tvChoosePicture;
        this.tvGrade = tvGrade;
        this.tvRecorder = tvRecorder;
    }
    /**
     * This is the common entry point. It uses DataBindingUtil's default component, so a component
     * registered app-wide applies without the caller passing one.
     */
    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_publish under root and attaches it there only when
        // attachToRoot is true. The cast relies on the library mapping this layout id to this
        // binding type.
        return (ActivityPublishBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_publish, root, attachToRoot, component);
    }
    /**
     * This overload suits callers with no parent at hand, such as an activity that passes
     * getRoot() to setContentView afterwards.
     */
    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false means the tree is attached to nothing, so the caller
        // must add getRoot() to a hierarchy itself.
        return (ActivityPublishBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_publish, null, false, component);
    }
    /**
     * Use this for a view that was already inflated from activity_publish instead of inflating a
     * new tree.
     */
    public static ActivityPublishBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPublishBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding for the given layout id over this view. The view must
        // come from activity_publish for the cast to this type to hold.
        return (ActivityPublishBinding)bind(component, view, R.layout.activity_publish);
    }
}
