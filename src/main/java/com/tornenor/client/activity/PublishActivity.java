/*
 * Runs the screen for composing a post with text, up to nine gallery images, one tag, an optional
 * book, or one voice recording in place of images. Tags and books come back from other screens as
 * EventBus events, and publishing packs everything into a SquareListVo, posts it on EventBus and
 * finishes. The voice part is a state machine kept in mediaStatus: a long press starts
 * MediaRecorder, the touch listener cancels it or stops it on release, and later taps drive
 * MediaPlayer playback. All timers, the delayed publish and the loading timeout run on one
 * main-looper Handler, so every UI update happens on the main thread.
 */
package com.tornenor.client.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.RandomUtil;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tornenor.client.R;
import com.tornenor.client.adapter.TagRecycleAdapter;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.BookBean;
import com.tornenor.client.bean.BookListVo;
import com.tornenor.client.bean.FeedBackEvent2;
import com.tornenor.client.bean.ImageGalleryEvent2;
import com.tornenor.client.bean.TagListBean;
import com.tornenor.client.bean.square.AttachmentVo;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.databinding.ActivityPublishBinding;
import com.tornenor.client.event.RefreshDynamicEvent;
import com.tornenor.client.oss.OssServiceUtil;
import com.tornenor.client.permission.OnGrantCallback;
import com.tornenor.client.permission.PermissionChecker;
import com.tornenor.client.util.AnimationUtils;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.LatteLogger;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.OssUploadAudioUtil;
import com.tornenor.client.util.SDCardUtils;
import com.tornenor.client.util.SystemUtil;
import com.tornenor.client.util.ToastCompat;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.util.Utils;
import com.tornenor.client.widgets.PDialog;
import com.tornenor.client.widgets.imagewatcher.ImageWatcher;
import com.tornenor.client.widgets.imagewatcher.ImageWatcherHelper;
import com.tornenor.client.widgets.imagewatcher.SimpleLoader;
import com.tornenor.client.widgets.recyclerview.decoration.CookStyleItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends BaseActivity<ActivityPublishBinding> implements OssServiceUtil.PicResultCallback, View.OnTouchListener {

    /**
     * Upper limit for one recording in milliseconds (60,000). It is used both as MediaRecorder's
     * max duration and as the stop point in recordRunnable.
     */
    public static final int MAX_RECORD_VOICE_MILLS = 1 * 60 * 1000;//最大录音门限
    private static final String ARGS_BUNDLE = "bundle";
    private static final String ARGS_POSTID = "postId";
    private static final String ARGS_BOOKID = "bookId";
    /**
     * Holds the tags chosen so far. addShapeBtn allows at most one, and a click on a tag removes
     * it again.
     */
    private TagRecycleAdapter tagRecycleAdapter;
    private List<TagListBean> tagListBeans = new ArrayList<>();
    private BookListVo bookListVo;
    /**
     * Local file paths of the picked images, capped at nine by openAlbum. Its index order matches
     * listUri and the image previewer.
     */
    private List<String> imageFiles = new ArrayList<>();
    /**
     * Object keys returned by finished OSS uploads, added in the order the callbacks arrive.
     */
    private List<String> imageFiles2 = new ArrayList<>();
    /**
     * One file URI per entry of imageFiles at the same index, passed to the full-screen image
     * viewer.
     */
    private List<Uri> listUri = new ArrayList<>();
    private String circleId;
    private String bookId = "";
    private List<LocalMedia> images;
    private MediaRecorder mMediaRecorder;//录音
    /**
     * The single recording file. initRecorder reuses the same path for every take, so a new
     * recording deletes and replaces the previous one.
     */
    File mFeedbackFile;
    private MediaPlayer mMediaPlayer;//播放器
    /**
     * Current step of the record and play cycle, holding one of the MediaStatus constants. Click
     * handlers branch on it.
     */
    private int mediaStatus = MediaStatus.STATUS_PREPARE_RECORD;
    /**
     * 录音相关权限
     */
    private String[] permissions = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * One explanation per entry of permissions, at the same index, shown by PermissionChecker when
     * it asks for them.
     */
    private String[] explains = {"【录音权限】便于开启吐槽功能", "【SD卡读写权限】用于开启吐槽功能",
            "【SD卡读写权限】用于开启吐槽功能"};
    /**
     * Set once a drag during recording has cancelled it. ACTION_UP then only cleans up instead of
     * saving.
     */
    private boolean cancelRecord;
    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    /**
     * Set only after MediaRecorder.start succeeds. A value of 0 means no recording was started,
     * and ACTION_UP treats that the same as a take shorter than three seconds.
     */
    private long tuCaoMills;//录音开始时间点，用于统计时长
    /**
     * Start time read by recordRunnable to compute the elapsed time it shows and to enforce the
     * 60-second cap.
     */
    private long startRecordTime;
    /**
     * Duration of the loaded file, in milliseconds, taken from MediaPlayer in startPlayTimer.
     * playRunnable stops ticking once the position passes it.
     */
    private long recordVoiceDurationTime;//录音时长
    private boolean stopPlayerTimerFlag;
    private boolean stopRecordTimerFlag;
    private SDStateMonitorReceiver mSdStateReceiver;//检测sd卡的状态
    private int imageSize;
    /**
     * Reset to true before each publish attempt. onFailure clears it, so getPicData cancels the
     * loading view instead of publishing.
     */
    private boolean uploadFailue = true;
    /**
     * 长按录音
     */
    private View.OnLongClickListener tuCaoBtnLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            if (PermissionChecker.lacksPermissions(permissions)) {
                //申请权限
                PermissionChecker.request(new OnGrantCallback() {

                    @Override
                    public void onGranted() {
                        ToastCompat.makeText(PublishActivity.this, "授权成功,请重新开始录音", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDenied() {
                        ToastCompat.makeText(PublishActivity.this, "获取录音权限失败", Toast.LENGTH_SHORT).show();
                    }
                }, permissions, explains);
            } else {
                // The state check stops a second long press from starting a new recorder while one
                // is already running.
                if (MediaStatus.isStatus(mediaStatus, MediaStatus.STATUS_PREPARE_RECORD)) {
                    startRecord();
                    bindingView.tuCaoBtn.setRecording(true);
                }
            }

            // Returning true consumes the long press, so no normal click fires when the finger
            // lifts.
            return true;
        }
    };
    /**
     * 单击播放录音
     */
    private View.OnClickListener tuCaoBtnSingleClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (mediaStatus) {
                case MediaStatus.STATUS_STOP_RECORD:
                    onStartPlay();
                    break;
                case MediaStatus.STATUS_CONTINUE_PLAY:
                    onPausePlay();
                    break;
                case MediaStatus.STATUS_START_PLAY:
                    onPausePlay();
                    break;
                case MediaStatus.STATUS_PAUSE_PLAY:
                    onContinuePlay();
                    break;
                case MediaStatus.STATUS_STOP_PLAY:
                    onStartPlay();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                // A drag of more than 150 pixels on either axis cancels a running recording. For
                // example, a press at (100, 400) that moves to (100, 230) has moved 170 pixels
                // vertically and cancels it. cancelRecord makes this happen only once per gesture.
                if (!cancelRecord && (Math.abs(moveX - downX) > 150 || Math.abs(moveY - downY) > 150)) {
                    if (MediaStatus.isStatus(mediaStatus, MediaStatus.STATUS_START_RECORD)) {
                        onPrepareRecord();
                        cancelRecord = true;
                        //取消录音
                        showToast("您已取消录音");
                        bindingView.tuCaoBtn.setRecording(false);
                    }

                }
                break;

            case MotionEvent.ACTION_UP:
                // Release always clears the button's recording look, whether the take is kept,
                // discarded or was never started.
                bindingView.tuCaoBtn.setRecording(false);
                if (cancelRecord) {
                    cancelRecord = false;
                    tuCaoMills = 0;
                    dismissRecorder();
                } else {
                    // The prepare state is included because a plain tap never reaches the start
                    // state. Its tuCaoMills is 0, so it takes the short-take branch below.
                    if (MediaStatus.isStatus(mediaStatus, MediaStatus.STATUS_START_RECORD) || MediaStatus.isStatus(mediaStatus, MediaStatus.STATUS_PREPARE_RECORD) || MediaStatus.isStatus(mediaStatus, MediaStatus.STATUS_START_RECORD_FAILED)) {
                        // On a failed start, startRecord has already shown a permission toast, so
                        // the too-short toast and the file delete are skipped here.
                        boolean status = MediaStatus.isStatus(mediaStatus, MediaStatus.STATUS_START_RECORD_FAILED);
                        if (SDCardUtils.existSdCard()) {
                            // A take is too short when less than 3,000 ms have passed since start.
                            // For example, a release 2,400 ms after start discards the file and
                            // returns to the prepare state. A release after 5,000 ms skips this
                            // branch and is stopped and kept below.
                            if ((System.currentTimeMillis() - tuCaoMills) < 3000 || tuCaoMills == 0) {
                                if (!status) {
                                    showToast("您语音输入的内容不能低于3s");
                                    if (mFeedbackFile != null && mFeedbackFile.exists()) {
                                        mFeedbackFile.delete();
                                    }
                                }
                                // onPrepareRecord also releases the recorder and sets it to null,
                                // so the stopRecorder call below is skipped for a discarded take.
                                onPrepareRecord();
                                tuCaoMills = 0L;
                            }
                        }
                        // For a take of three seconds or more the recorder is still alive here.
                        // stopRecorder switches the button to playback mode and releases the
                        // recorder.
                        if (mMediaRecorder != null) {
                            stopRecorder();
                        }
                    }
                }
                break;

            default:
                break;
        }
        return false;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_publish);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initData() {
        // The arguments come wrapped in a Bundle under ARGS_BUNDLE by the launch methods. Starting
        // this screen without that extra makes the next line throw.
        Bundle bundle = getIntent().getBundleExtra(ARGS_BUNDLE);
        circleId = bundle.getString(ARGS_POSTID);
        bookId = bundle.getString(ARGS_BOOKID);

        // The publish button starts disabled. It is enabled once there is trimmed text or at least
        // one image.
        bindingView.rightBtnTxt.setEnabled(false);
        // The registration guard avoids EventBus's error on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EventBus.getDefault().post(new RefreshDynamicEvent());

        // Puts the record button into long-press mode with the prepare state before the touch
        // listener is attached.
        onPrepareRecord();
        //注册SD卡广播监听
        registerSdStateReceiver();
        bindingView.tuCaoBtn.setOnTouchListener(this);
        OssUploadAudioUtil.getInstance(this).initOss();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bindingView.recyclerView.addItemDecoration(new CookStyleItemDecoration(15, 10, 15));
        bindingView.recyclerView.setLayoutManager(linearLayoutManager);
        tagRecycleAdapter = new TagRecycleAdapter(this, tagListBeans);
        // A tap on a tag removes it from the shared list and refreshes the adapter.
        tagRecycleAdapter.setOnItemClickListener(tagListBean -> {
            tagListBeans.remove(tagListBean);
            tagRecycleAdapter.notifyDataSetChanged();
        });
        bindingView.editCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Whitespace-only text counts as empty here, so the button then depends only on
                // whether images exist.
                String content = bindingView.editCommentContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    changePublishBtnStyle(true);
                } else {
                    changePublishBtnStyle(!ListUtils.listIsEmpty(imageFiles));
                }
            }
        });
        showSoftInputFromWindow(this, bindingView.editCommentContent);
        SystemUtil.showSoftInput(PublishActivity.this);
    }

    /**
     * 根据是否有图片或者内容长度大于零动态设置发布按钮状态
     *
     * @param visible
     */
    private void changePublishBtnStyle(boolean visible) {
        bindingView.rightBtnTxt.setSelected(visible);
        bindingView.rightBtnTxt.setEnabled(visible);
    }

    /**
     * Makes the field focusable, focuses it, and asks the window to keep the soft keyboard shown.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    /**
     * Runs on the main thread from the Handler posted by the publish button.
     */
    private void requestPublish() {
        publish();
        ListUtils.listIsEmpty(imageFiles);
    }

    /**
     * Builds the post entirely from local state: the text as typed, the local image paths, one
     * attachment entry per image built from fixed arguments, the circle id, the tags, the optional
     * book, and the recording's local absolute path. The result is handed to EventBus subscribers.
     * The loading view is closed and the screen finishes, so nothing here waits for a network
     * result.
     */
    private void publish() {
        SquareListVo squareListVo = new SquareListVo();

        squareListVo.setContent(bindingView.editCommentContent.getText().toString());
        squareListVo.setImageList(imageFiles);
        squareListVo.setUserId(UserUtil.getUserId());
        List<AttachmentVo> list = new ArrayList<>();
        for (int i = 0; i < imageFiles.size(); i++) {
            AttachmentVo attachmentVo = new AttachmentVo(1, "http://aaaaaaaaaa");
            list.add(attachmentVo);
        }
        squareListVo.setAttachmentList(list);
        squareListVo.setCircleId(circleId);
        squareListVo.setPostTagList(tagListBeans);
        // The book is attached only when one was picked and not removed with btnBookDelete, which
        // sets bookListVo back to null.
        if (bookListVo != null) {
            BookBean book = new BookBean();
            book.setBookId(bookListVo.getBookId());
            book.setName(bookListVo.getBookName());
            book.setImageUrl(bookListVo.getBookImageUrl());
            squareListVo.setBook(book);
        }
        // The audio field holds a file path on this device, and it is set only when the recording
        // file still exists.
        if (mFeedbackFile != null && mFeedbackFile.exists()) {
            squareListVo.setAudioUrl(mFeedbackFile.getAbsolutePath());
        }
        squareListVo.setAvatarUrl(UserUtil.getAvatarUrl());
        squareListVo.setNickname(UserUtil.getNickName());
        EventBus.getDefault().post(squareListVo);
        bindingView.loading.cancelLoading();
        finish();
    }

    @Subscribe
    public void onEventMainThread(BookListVo bookListVo) {
        LatteLogger.d("选择书籍：" + bookListVo.toString());
        this.bookListVo = bookListVo;
        bindingView.bookRelative.setVisibility(View.VISIBLE);
        bindingView.tvBookName.setText(bookListVo.getBookName());
        bindingView.tvBookAuthor.setText(bookListVo.getAuthorName());
        bindingView.tvGrade.setText(String.valueOf(bookListVo.getGrade() * 2));
        // The radius is 2 dp converted to pixels. The same radius rounds both the default cover
        // drawable and the loaded cover, so the placeholder and the final image have matching
        // corners.
        final int corner = (int) DM.dpToPx((float) 2);
        Bitmap mBitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.icon_default_bookimg);
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(BaseApplication.getInstance().getResources(), mBitmap);
        drawable.setCornerRadius(corner);
        GlideApp.with(BaseApplication.getInstance())
                .asBitmap()
                .load(bookListVo.getBookImageUrl())
                .fallback(drawable)
                .placeholder(drawable)
                .transform(new RoundedCorners(corner))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bindingView.mBookImage);

    }

    @Subscribe
    public void onEventMainThread(TagListBean tagListBean) {
        tagListBeans.add(tagListBean);
        bindingView.recyclerView.setAdapter(tagRecycleAdapter);

    }

    /**
     * Cleared when the recording is discarded through deleteRecordFile.
     */
    String audioUrl = "";

    @Override
    public void initListener() {
        bindingView.btnBookDelete.setOnClickListener(view -> {
            bindingView.bookRelative.setVisibility(View.GONE);
            // Dropped, so the post goes without a book.
            bookListVo = null;
        });

        // addShapeBtn allows at most one tag: any existing tag blocks opening AddShapeActivity and
        // shows a toast instead.
        bindingView.addShapeBtn.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View baseView) {
                if (!ListUtils.listIsEmpty(tagListBeans) && tagListBeans.size() >= 1) {
                    showToast("标签最多添加1个");
                    return;
                }
                AddShapeActivity.launch(PublishActivity.this);
            }
        });
        // Images and a recording exclude each other. With a saved recording only a toast appears,
        // and with nine images already picked the click does nothing.
        bindingView.tvChoosePicture.setOnClickListener(view -> {

            SystemUtil.closeSoftInput(this);
            if (mFeedbackFile != null && mFeedbackFile.exists()) {
                showToast("图片和语音不能同时发布哦~");
            } else {
                if (imageFiles.size() == 9) {

                } else {
                    openAlbum();
                }

            }
        });
        // With a recording on disk it asks whether to discard it; the right button clears the
        // recording, re-enables the album button and hides the saved-recording bar. Without a
        // recording it opens the recorder panel, unless images are already picked.
        bindingView.tvRecorder.setOnClickListener(v -> {
            SystemUtil.closeSoftInput(this);
            if (mFeedbackFile != null && mFeedbackFile.exists()) {
                PDialog.getDoubleBtnDialog(this, new PDialog.OnClickDoubleBtnListener() {
                    @Override
                    public void onClickLeftBtn(PDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn(PDialog dialog) {
                        changeAlbumBtnState(true);
                        // onPrepareRecord already deletes the recording file if it exists, so the
                        // following delete only repeats that step.
                        onPrepareRecord();
                        mFeedbackFile.delete();
                        bindingView.deleteRecordFile.setVisibility(View.GONE);
                        bindingView.saveRecordFile.setVisibility(View.GONE);
                        AnimationUtils.fadeOut(bindingView.linearRecorderView);
                        dialog.dismiss();
                    }
                }, "是否放弃当前录音", "取消", "放弃").show();
            } else {
                if (imageFiles.size() > 0) {
                    showToast("图片和语音不能同时发布哦~");
                } else {
                    AnimationUtils.fadeIn(bindingView.mRootView);
                }
            }
        });
        // A tap on the recorder panel's background closes it. The empty listener on linearRecorder
        // below consumes taps on the inner area so they do not reach this one.
        bindingView.mRootView.setOnClickListener(v -> AnimationUtils.fadeOut(bindingView.mRootView));

        bindingView.linearRecorder.setOnClickListener(v -> {

        });
        // Discards the recording from the recorder panel after confirmation. It also clears
        // audioUrl and re-enables the album button.
        bindingView.deleteRecordFile.setOnClickListener(v -> {
            if (mFeedbackFile != null && mFeedbackFile.exists()) {
                PDialog.getDoubleBtnDialog(this, new PDialog.OnClickDoubleBtnListener() {
                    @Override
                    public void onClickLeftBtn(PDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn(PDialog dialog) {
                        audioUrl = "";
                        onPrepareRecord();
                        mFeedbackFile.delete();
                        changeAlbumBtnState(true);
                        bindingView.deleteRecordFile.setVisibility(View.GONE);
                        bindingView.saveRecordFile.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                }, "是否放弃当前录音", "取消", "放弃").show();
            }


        });
        // Keeps the take: it hides the recorder panel, shows the compact recording bar, and copies
        // the last elapsed-time text onto it.
        bindingView.saveRecordFile.setOnClickListener(v -> {
            AnimationUtils.fadeOut(bindingView.mRootView);
            AnimationUtils.fadeIn(bindingView.linearRecorderView);
            bindingView.recordTime.setText(bindingView.recordVoiceAnimView.getTimeText());
        });
        // Plays the saved take from the compact bar. It goes through initPlayer and the play timer
        // like onStartPlay, but leaves the record button's texts and icon unchanged.
        bindingView.linearRecorderView.setOnClickListener(v -> {
            initPlayer();
            if (mMediaPlayer != null) {
                mediaStatus = MediaStatus.STATUS_START_PLAY;
                mMediaPlayer.start();
                startPlayTimer();
            }
        });

        bindingView.chooseAlbum.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View baseView) {
                SystemUtil.closeSoftInput(PublishActivity.this);
                openAlbum();
                AnimationUtils.fadeOut(bindingView.mRootView);
            }
        });

        // Same confirm-and-discard flow as tvRecorder, started from the compact recording bar.
        bindingView.deleteRecord.setOnClickListener(v -> {
            if (mFeedbackFile != null && mFeedbackFile.exists()) {
                PDialog.getDoubleBtnDialog(this, new PDialog.OnClickDoubleBtnListener() {
                    @Override
                    public void onClickLeftBtn(PDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn(PDialog dialog) {
                        changeAlbumBtnState(true);
                        AnimationUtils.fadeOut(bindingView.linearRecorderView);
                        onPrepareRecord();
                        mFeedbackFile.delete();
                        bindingView.deleteRecordFile.setVisibility(View.GONE);
                        bindingView.saveRecordFile.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                }, "是否放弃当前录音", "取消", "放弃").show();
            }
        });
        // Shows the loading view and posts the publish runnable. closeDialog is queued to close
        // the loading view after 20,000 ms in case it is still shown then.
        bindingView.rightBtnTxt.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View baseView) {
                SystemUtil.closeSoftInput(PublishActivity.this);
                handler.postDelayed(closeDialog, 20000);
                uploadFailue = true;
                bindingView.loading.showLoading("发布中...");
                handler.post(post);

            }
        });
        bindingView.chooseBookBtn.setOnClickListener(v -> ChooseBookActivity.launch(this));

        // A tap on the previewer's add slot opens the gallery with the remaining image allowance.
        bindingView.mTweetPicturesPreviewer2.setOnItemClick(() -> {
            SystemUtil.closeSoftInput(PublishActivity.this);
            openAlbum();
        });

    }

    /**
     * 上传图片
     *
     * @param image
     */
    private void uploadImageForOSS(String image) {
        Log.d("json", "图片地址：" + image);
        OssServiceUtil ossServiceUtil = OssServiceUtil.getInstance();
        ossServiceUtil.setResultCallBack(this);
        ossServiceUtil.asyncPutImage(RandomUtil.randomString("ghijklmnopqghijklmnopqrsturstuabcdefghijklmghijklmnopqrstunopqrstughijklmnopqrstuvwxyz", 4) + "/" + DateUtil.today() + "/" + IdUtil.simpleUUID() + ".png", image);
    }

    @Override
    public void getPicData(PutObjectRequest request, String bucketName) {
        imageSize++;
        imageFiles2.add(request.getObjectKey());
        Log.d("json", "返回图片地址：" + request.getObjectKey());
        if (imageSize == imageFiles.size()) {
            imageSize = 0;
            LatteLogger.d("图片上传成功");
            if (uploadFailue) {
                publish();
            } else {
                bindingView.loading.cancelLoading();
            }

        }
    }

    @Override
    public void onFailure() {
        uploadFailue = false;
        bindingView.loading.cancelLoading();

    }

    /**
     * Kept as a field so the publish button can post it to the Handler.
     */
    private Runnable post = () -> requestPublish();

    /**
     * Bound to the main looper, so every runnable posted here touches views safely. It carries the
     * record and play timers, the publish runnable and the loading timeout.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Subscribe
    public void onEventMainThread(ImageGalleryEvent2 event) {
        SystemUtil.closeSoftInput(PublishActivity.this);
        // Because of ||, this is true whenever listUri is non-null. listUri holds a URI for each
        // picked image, in step with imageFiles.
        if (listUri != null || listUri.size() > 0) {
            // Every index is mapped to the one tapped ImageView, and the URL list holds one empty
            // string per URI. The viewer loads the images from listUri.
            SparseArray<ImageView> simpleOriginMap = new SparseArray<>();
            List<String> urlList = new ArrayList<>();
            for (int i = 0; i < listUri.size(); i++) {
                simpleOriginMap.put(i, event.getImageView());
                urlList.add("");
            }

            // The status bar is changed while the viewer is open. Both dismiss callbacks switch it
            // back, the second only when openPercent equals translateY.
            Utils.setStatusBar(this, true, true);
            ImageWatcherHelper.with(this, new SimpleLoader())
                    .setOnPictureDismissListener(new ImageWatcher.OnPictureDismissListener() {
                        @Override
                        public void dismiss() {
                            Utils.setStatusBar(PublishActivity.this, false, false);
                        }

                        @Override
                        public void dismiss(float openPercent, float translateY) {
                            if (openPercent == translateY) {
                                Utils.setStatusBar(PublishActivity.this, false, false);
                            }
                        }
                    }).show(event.getImageView(), simpleOriginMap, listUri, urlList, event.getPosition());
        }
    }

    @Subscribe
    public void onEventMainThread(FeedBackEvent2 event) {

        SystemUtil.closeSoftInput(PublishActivity.this);
        if (!event.isOpenDialog()) {
            // The size is checked before removal: removing the last image re-enables the record
            // button.
            if (imageFiles.size() == 1) {
                changeRecordBtnState(true);
            }
            imageFiles.remove(event.getPosition());
            // imageFiles2 and listUri are emptiness-checked first because they are not always
            // filled in step with imageFiles; for example, a new gallery result clears
            // imageFiles2.
            if (!ListUtils.listIsEmpty(imageFiles2)) {
                imageFiles2.remove(event.getPosition());
            }
            if (!ListUtils.listIsEmpty(listUri)) {
                listUri.remove(event.getPosition());
            }
            if (!ListUtils.listIsEmpty(imageFiles)) {
                changePublishBtnStyle(true);
            } else {
                // Unlike the text watcher, this check does not trim, so text made only of spaces
                // still enables the button here.
                changePublishBtnStyle(!TextUtils.isEmpty(bindingView.editCommentContent.getText().toString()));
            }

        }

    }

    /**
     * Asks for at most the remaining slots out of nine. For example, with 7 images picked it
     * allows 2. When the limit is already reached it still allows 1. The result comes back to
     * onActivityResult under request code 188.
     */
    private void openAlbum() {
        int maxSelectNum = 9 - imageFiles.size();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isGif(true)
                .maxSelectNum(maxSelectNum <= 0 ? 1 : maxSelectNum)
                .theme(R.style.picture_white_style)
                .minimumCompressSize(100)
                .compress(true)
                .isCamera(true)
                .forResult(188);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Picked items are added to the existing ones, not replacing them. A null
                    // entry stops the loop at that point and skips the preview and button updates
                    // below.
                    images = PictureSelector.obtainMultipleResult(data);
                    if (images != null) {
                        for (int i = 0; i < images.size(); i++) {
                            LocalMedia media = images.get(i);
                            if (media == null) {
                                return;
                            }
                            String path;
                            // The compressed file is used whenever the item was compressed,
                            // whether or not it was also cropped. Otherwise the original path is
                            // used.
                            if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                                // 压缩过
                                path = media.getCompressPath();
                            } else {
                                // 原图
                                path = media.getPath();
                            }
                            imageFiles.add(path);
                            // Adding the URI in the same step keeps listUri aligned with
                            // imageFiles by index.
                            listUri.add(Uri.fromFile(new File(path)));
                        }
                        bindingView.mTweetPicturesPreviewer2.set(imageFiles);
                        changePublishBtnStyle(true);
                        // Picking images disables the record button, which keeps images and voice
                        // from being posted together.
                        changeRecordBtnState(false);
                        // Clears upload keys from any earlier round, since the image set has
                        // changed.
                        imageFiles2.clear();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 动态改变语音按钮状态状态
     *
     * @param visible
     */
    private void changeRecordBtnState(boolean visible) {
        // Selected is the inverse of enabled, so a disabled button shows its selected look.
        bindingView.tvRecorder.setSelected(!visible);
        bindingView.tvRecorder.setEnabled(visible);
    }

    /**
     * Same inverse pairing as changeRecordBtnState, used for the picture button.
     */
    final void changeAlbumBtnState(boolean visible) {
        bindingView.tvChoosePicture.setSelected(!visible);
        bindingView.tvChoosePicture.setEnabled(visible);
    }


    /**
     * NEW_TASK lets a non-activity Context start this screen. bookId is left out, so initData
     * reads null for it.
     */
    public static void launch(Context context, String postId) {
        Intent it = new Intent(context, PublishActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_POSTID, postId);

        it.putExtra(ARGS_BUNDLE, bundle);
        context.startActivity(it);
    }

    /**
     * Same as the two-argument launch, but also passes bookId inside the wrapped Bundle.
     */
    public static void launch(Context context, String postId, String bookId) {
        Intent it = new Intent(context, PublishActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_POSTID, postId);
        bundle.putString(ARGS_BOOKID, bookId);
        it.putExtra(ARGS_BUNDLE, bundle);
        context.startActivity(it);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSdStateReceiver != null) {
            //解注册
            unregisterReceiver(mSdStateReceiver);
        }

        dismissRecorder();
        dismissPlayer();
        stopPlayTimer();
        stopRecordTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        onContinuePlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPausePlay();
    }

    /**
     * 录音准备
     */
    public void onPrepareRecord() {
        bindingView.tuCaoBtn.setOnClickListener(null);
        bindingView.tuCaoBtn.setOnLongClickListener(tuCaoBtnLongClickListener);
        mediaStatus = MediaStatus.STATUS_PREPARE_RECORD;
        bindingView.recordVoiceAnimView.hide();
        bindingView.actionStatusTv.setText("按住录音");
        bindingView.actionStatusTime.setVisibility(View.VISIBLE);
        bindingView.tuCaoBtnIcon.setImageLevel(1);

        stopRecordTimer();
        dismissRecorder();
        if (mFeedbackFile != null && mFeedbackFile.exists()) {
            mFeedbackFile.delete();
        }
    }


    /**
     * 销毁资源
     */
    public void clear() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }

        stopPlayTimer();
        stopRecordTimer();
        onPrepareRecord();
    }

    /**
     * 录音开始
     */
    private void onStartRecord() {
        startRecordTime = System.currentTimeMillis();
        startRecordTimer();
        bindingView.recordVoiceAnimView.show();
        bindingView.actionStatusTime.setVisibility(View.GONE);
        mediaStatus = MediaStatus.STATUS_START_RECORD;
        bindingView.actionStatusTv.setText("正在录音...");
        bindingView.recordVoiceAnimView.startAnim();
        bindingView.tuCaoBtnIcon.setImageLevel(1);

    }

    /**
     * 录音结束
     */
    private void onStopRecord() {
        stopRecordTimer();
        bindingView.tuCaoBtn.setOnLongClickListener(null);
        bindingView.tuCaoBtn.setOnClickListener(tuCaoBtnSingleClickListener);
        mediaStatus = MediaStatus.STATUS_STOP_RECORD;
        bindingView.actionStatusTv.setText("点击播放");
        bindingView.recordVoiceAnimView.stopAnim();
        bindingView.tuCaoBtnIcon.setImageLevel(3);
        if (mFeedbackFile != null && mFeedbackFile.exists()) {
            bindingView.deleteRecordFile.setVisibility(View.VISIBLE);
            bindingView.saveRecordFile.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The first tick runs at once through post. recordRunnable then reschedules itself every 300
     * ms.
     */
    private void startRecordTimer() {
        stopRecordTimerFlag = false;
        handler.post(recordRunnable);

    }

    /**
     * Sets the flag as well as removing pending ticks, so a tick already running also ends the
     * loop.
     */
    private void stopRecordTimer() {
        stopRecordTimerFlag = true;
        handler.removeCallbacks(recordRunnable);
    }

    /**
     * Updates the shown elapsed time about every 300 ms. When it reaches 60,000 ms, or the stop
     * flag is set, it shows the one-minute limit toast and stops the recorder. For example, a tick
     * at 60,120 ms stops the recorder.
     */
    private Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            long rec = System.currentTimeMillis() - startRecordTime;
            setAnimTimeText(rec);
            if (rec >= MAX_RECORD_VOICE_MILLS || stopRecordTimerFlag) {
                ToastCompat.makeText(PublishActivity.this, "您1次最多可录入" + 1 + "分钟", Toast.LENGTH_LONG).show();
                stopRecorder();
                handler.removeCallbacks(recordRunnable);
            } else {
                handler.postDelayed(recordRunnable, 300);
            }


        }
    };


    private void setAnimTimeText(long times) {
        // Shows the first two elements of DateTimeUtil's result as two-digit fields separated by a
        // colon. For example, values 1 and 5 become "01:05".
        long[] time = DateTimeUtil.formatTime(times);

        String timeText = String.format("%02d:%02d", time[0], time[1]);
        bindingView.recordVoiceAnimView.setTimeText(timeText);
    }

    /**
     * Loads the file fresh through initPlayer, starts it, and starts the play timer. If no
     * recording file exists, mMediaPlayer may be null and nothing happens.
     */
    private void onStartPlay() {
        initPlayer();
        if (mMediaPlayer != null) {
            mediaStatus = MediaStatus.STATUS_START_PLAY;
            mMediaPlayer.start();
            bindingView.actionStatusTv.setText("正在播放，点击停止");
            bindingView.tuCaoBtnIcon.setImageLevel(2);
            bindingView.recordVoiceAnimView.startAnim();
            startPlayTimer();
        }
    }

    /**
     * 语音播放继续
     */
    private void onContinuePlay() {
        // Acts only from the paused state. Any other state, including normal playback, leaves the
        // player alone.
        if (mMediaPlayer != null) {
            if (mediaStatus == MediaStatus.STATUS_PAUSE_PLAY) {
                mediaStatus = MediaStatus.STATUS_CONTINUE_PLAY;
                mMediaPlayer.start();
                bindingView.actionStatusTv.setText("正在播放，点击停止");
                bindingView.tuCaoBtnIcon.setImageLevel(2);
                bindingView.recordVoiceAnimView.startAnim();
                startPlayTimer();
            }
        }
    }

    /**
     * 语音播放暂停
     */
    private void onPausePlay() {
        if (mMediaPlayer != null) {
            // Acts only when audio is actually playing. Otherwise mediaStatus stays unchanged, so
            // onResume will not wrongly resume.
            if (mMediaPlayer.isPlaying()) {
                mediaStatus = MediaStatus.STATUS_PAUSE_PLAY;
                bindingView.actionStatusTv.setText("继续播放");
                bindingView.recordVoiceAnimView.stopAnim();
                bindingView.tuCaoBtnIcon.setImageLevel(3);
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
                stopPlayTimer();
            }
        }
    }

    /**
     * 语音播放结束
     */
    public void onStopPlay() {
        mediaStatus = MediaStatus.STATUS_STOP_PLAY;
        bindingView.actionStatusTv.setText("录音结束，点击播放");
        bindingView.recordVoiceAnimView.stopAnim();
        bindingView.tuCaoBtnIcon.setImageLevel(3);
        resetPlayer();
        stopPlayTimer();
    }

    private void startPlayTimer() {
        if (mMediaPlayer != null) {
            // Takes the file's duration so playRunnable knows when to stop ticking.
            recordVoiceDurationTime = mMediaPlayer.getDuration();
        }
        stopPlayerTimerFlag = false;
        handler.post(playRunnable);
    }

    private void stopPlayTimer() {
        stopPlayerTimerFlag = true;
        handler.removeCallbacks(playRunnable);
    }

    /**
     * Shows the playback position every 300 ms. It stops when the position passes the duration or
     * the stop flag is set. When the position exactly equals the duration it shows the time once
     * more and does not reschedule.
     */
    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            // This relies on mMediaPlayer being non-null while the timer runs. dismissPlayer runs
            // in onDestroy only after the timer's callbacks are no longer needed.
            long position = mMediaPlayer.getCurrentPosition();

            if (position > recordVoiceDurationTime || stopPlayerTimerFlag) {
                handler.removeCallbacks(playRunnable);
            } else {
                setAnimTimeText(position);
                if (position < recordVoiceDurationTime) {// 如果当前播放位置 小于 录音时长
                    handler.postDelayed(playRunnable, 300);
                }
            }
        }
    };

    /**
     * 重置播放器
     */
    private void resetPlayer() {
        // Stops only if playing, then reset returns the player to its idle state. setDataSource
        // can then be called again on the same object.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
        }
    }

    private void dismissPlayer() {
        // Unlike resetPlayer, this releases the native player and drops the reference, so the next
        // initPlayer creates a new one.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void initPlayer() {
        // Without a recording file there is nothing to play, so the player stays as it was.
        if (mFeedbackFile == null || !mFeedbackFile.exists()) {
            return;
        }
        try {
            // The player is reused. It is reset first so setDataSource always loads the current
            // file.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            } else {
                mMediaPlayer.reset();
            }
            mMediaPlayer.setDataSource(mFeedbackFile.getAbsolutePath());
            mMediaPlayer.setLooping(false);// 设置是否循环
            mMediaPlayer.setOnCompletionListener(mp -> {
                // Seeking to the end before onStopPlay means the final time shown matches the full
                // length of the take.
                mMediaPlayer.seekTo(mMediaPlayer.getDuration());
                onStopPlay();
            });
            // prepare is synchronous, so start can be called right after this returns. Any failure
            // is only logged, and the player is left unprepared.
            mMediaPlayer.prepare();
        } catch (Exception e) {
            //异常处理
            e.printStackTrace();
        }
    }

    private void initRecorder() {
        try {
            // A missing SD card only shows a toast. Setup continues with app storage.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                showToast("sd不存在");
            }
            // MediaRecorder needs this call order: audio source, output format, then encoder,
            // before prepare.
            mMediaRecorder = new MediaRecorder();
            // 设置录音来源
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置录入文件格式(MPEG_4,THREE_GPP,RAW_AMR)
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            // 设置录音编码(AAC,HE_AAC,AMR_NB,AMR_WB,DEFAULT)
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);

            // Recordings go into a "records" folder under the app's external files directory.
            // mkdir creates only that one level.
            File dir = new File(getExternalFilesDir(null) + File.separator + "records");
            if (!dir.exists() || !dir.isDirectory()) {
                dir.mkdir();
            }
            mFeedbackFile = new File(dir.getAbsoluteFile() + File.separator + "records.amr");
            // The old file is deleted before recording so a new take starts from an empty file at
            // the fixed path.
            if (mFeedbackFile.exists()) {
                mFeedbackFile.delete();
            }
            // 设置录音最大长度
            mMediaRecorder.setMaxDuration(MAX_RECORD_VOICE_MILLS);
            // 设置录音存储路径
            mMediaRecorder.setOutputFile(mFeedbackFile.getAbsolutePath());
            // 准备录音
            mMediaRecorder.prepare();
        } catch (Exception e) {
            // Exceptions are only logged, so mMediaRecorder may be set but not prepared. start
            // then fails in startRecord.
            e.printStackTrace();
        }
    }

    /**
     * Creates the recorder only when none exists, then starts it. A failed start sets the failed
     * state, so ACTION_UP resets without the too-short toast.
     */
    private void startRecord() {
        if (!SDCardUtils.existSdCard()) {
            showToast("储存卡已经拔出，吐槽功能暂时不可用");
            return;
        }
        if (mMediaRecorder == null) {
            initRecorder();
        }
        if (mMediaRecorder != null) {
            try {
                boolean start = true;

                try {
                    mMediaRecorder.start();
                } catch (Exception e) {
                    mediaStatus = MediaStatus.STATUS_START_RECORD_FAILED;
                    showToast("您的录音相关权限尚未开启！");
                    LogUtils.e(e.toString());
                    start = false;
                }
                if (start) {
                    onStartRecord();
                    // tuCaoMills is set only after a successful start. It is what ACTION_UP uses
                    // for the three-second minimum.
                    tuCaoMills = System.currentTimeMillis();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 录音关闭
     */
    private void stopRecorder() {
        // UI switches to playback mode first, then the recorder is stopped and released.
        onStopRecord();
        dismissRecorder();
    }

    private void dismissRecorder() {
        if (mMediaRecorder != null) {
            // MediaRecorder.stop throws when nothing usable was recorded, for example right after
            // start. The catch makes sure release still runs and the field is cleared.
            try {
                mMediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }

            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * 注册SD卡插拔广播监听
     */
    private void registerSdStateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // 必须添加
        intentFilter.addDataScheme("file");
        mSdStateReceiver = new SDStateMonitorReceiver();
        registerReceiver(mSdStateReceiver, intentFilter);
    }

    private class SDStateMonitorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())) {
                stopRecorder();
                bindingView.tuCaoBtn.setEnabled(false);
            } else {
                initRecorder();
                bindingView.tuCaoBtn.setEnabled(true);
            }
        }
    }

    /**
     * Integer codes for mediaStatus, covering recording and playback steps plus a failed start.
     */
    public static class MediaStatus {
        /**
         * 准备录音
         */
        public static final int STATUS_PREPARE_RECORD = 0X00;
        /**
         * 开始录音
         */
        public static final int STATUS_START_RECORD = 0X01;
        /**
         * 停止录音
         */
        public static final int STATUS_STOP_RECORD = 0X02;
        /**
         * 开始播放
         */
        public static final int STATUS_START_PLAY = 0X03;
        /**
         * 继续播放
         */
        public static final int STATUS_CONTINUE_PLAY = 0X04;
        /**
         * 暂停播放
         */
        public static final int STATUS_PAUSE_PLAY = 0X05;
        /**
         * 停止播放
         */
        public static final int STATUS_STOP_PLAY = 0X06;
        /**
         * 录音失败
         */
        public static final int STATUS_START_RECORD_FAILED = 0X07;

        /**
         * Plain equality of two codes, used to make state checks read by name.
         */
        public static boolean isStatus(int status, int mediaStatus) {
            return status == mediaStatus;
        }
    }
    /**
     * Posted with a 20,000 ms delay when publishing starts, to close the loading view if it is
     * still showing.
     */
    private Runnable closeDialog = new Runnable() {
        @Override
        public void run() {
            bindingView.loading.cancelLoading();
        }
    };

}
