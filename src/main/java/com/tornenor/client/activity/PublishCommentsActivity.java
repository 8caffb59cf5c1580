/*
 * Screen for composing a post: text, gallery images or one voice clip, up to five tags and an
 * optional book, sent to the server through Rest.api().publish. Picked images go into parallel
 * path and URI lists; on publish each is uploaded to OSS, and the upload callbacks count replies
 * and call publish() once every image has answered. The voice clip is recorded by press-and-hold
 * on tuCaoBtn with MediaRecorder, played back with MediaPlayer, and uploaded by the save button,
 * which fills audioUrl. One mediaStatus integer, compared against the MediaStatus constants,
 * decides which listener tuCaoBtn carries and which record and play steps may run. Main-thread
 * Handler runnables refresh the elapsed-time text every 300 ms, and book, tag, preview and
 * image-removal requests arrive as EventBus events.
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
import com.tornenor.client.bean.BookListVo;
import com.tornenor.client.bean.FeedBackEvent2;
import com.tornenor.client.bean.ImageGalleryEvent2;
import com.tornenor.client.bean.TagListBean;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.databinding.ActivityPublishBinding;
import com.tornenor.client.event.SquareEvent2;
import com.tornenor.client.oss.OssServiceUtil;
import com.tornenor.client.permission.OnGrantCallback;
import com.tornenor.client.permission.PermissionChecker;
import com.tornenor.client.rest.Response;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own OSS image-upload callback (getPicData and onFailure) and as the touch listener
 * of the hold-to-record button, so upload bookkeeping and gesture state live in fields of the
 * activity.
 */
public class PublishCommentsActivity extends BaseActivity<ActivityPublishBinding> implements OssServiceUtil.PicResultCallback , View.OnTouchListener {
    private BookListVo bookListVo;
    private String circleId;


    private static final String ARGS_BOOKID = "bookId";
    private static final String ARGS_BUNDLE = "bundle";
    private static final String ARGS_POSTID = "postId";
    private static final String ARGS_POSITION = "position";

    /**
     * List position read from the launch bundle and handed back unchanged in the SquareEvent2
     * posted after a successful publish; 0 when launched through the overload without a position.
     */
    private int position;
    /**
     * Set when a drag cancels a recording in progress, so the following ACTION_UP only tidies up
     * instead of keeping or rejecting the clip.
     */
    private boolean cancelRecord;
    /**
     * Touch coordinates of the last ACTION_DOWN and ACTION_MOVE, compared in onTouch to detect a
     * drag away from the button.
     */
    private float downY;
    private float downX;
    private float moveY;
    private float moveX;
    /**
     * Current step of the record/playback cycle, always one of the MediaStatus constants; the
     * long-click and single-click handlers and onTouch read it to decide what to do.
     */
    private int mediaStatus;
    /**
     * Wall-clock start of the current recording, used by recordRunnable to compute elapsed time.
     */
    private long startRecordTime;
    /**
     * Clip length in milliseconds, cached from the player in startPlayTimer so playRunnable knows
     * when to stop polling.
     */
    private long recordVoiceDurationTime;
    /**
     * Stop flags for the two timer runnables; set together with removeCallbacks so a queued tick
     * also ends the loop.
     */
    private boolean stopRecordTimerFlag;
    private boolean stopPlayerTimerFlag;
    private TagRecycleAdapter tagRecycleAdapter;
    /**
     * Selected tags; the same list is given to the adapter, sent as postTagList, and capped at
     * five by the add-tag button.
     */
    private List<TagListBean> tagListBeans = new ArrayList<>();
    private SDStateMonitorReceiver mSdStateReceiver;
    private MediaRecorder mMediaRecorder;
    private MediaPlayer mMediaPlayer;
    /**
     * Fixed output file for the recording; its existence is what the other buttons test to know
     * whether a clip is pending.
     */
    File mFeedbackFile;
    /**
     * Time the recorder actually started, or 0 when no recording is running; ACTION_UP uses it to
     * reject clips shorter than three seconds.
     */
    private long tuCaoMills;
    /**
     * One minute in milliseconds, used both as the MediaRecorder hard limit and by recordRunnable
     * to end recording.
     */
    public static final int MAX_RECORD_VOICE_MILLS = 1000 * 60;
    /**
     * Number of image uploads that have answered, success or failure, during the current publish
     * attempt; reset to 0 when it reaches imageFiles.size().
     */
    private int imageSize;
    private List<LocalMedia> images;
    /**
     * Local paths of the chosen images, in selection order and index-aligned with listUri so a
     * removal by position hits the same image in both.
     */
    private List<String> imageFiles = new ArrayList<>();
    /**
     * OSS object keys returned by finished uploads, in completion order rather than selection
     * order; sent as imageUrlList.
     */
    private List<String> imageFiles2 = new ArrayList<>();
    private List<Uri> listUri = new ArrayList<>();
    /**
     * Permissions and explains are paired by index, one explanation per permission, and passed
     * together to PermissionChecker.request.
     */
    private String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private String[] explains = new String[]{
            "【录音权限】便于开启吐槽功能",
            "【SD卡读写权限】用于开启吐槽功能",
            "【SD卡读写权限】用于开启吐槽功能",

    };
    /**
     * True at the start of each publish click; onFailure sets it false so that getPicData, when
     * the last upload answers, reports failure instead of publishing.
     */
    private boolean uploadFailue = true;
    private String bookId = "";

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false at the end leaves the event unconsumed, so the view still detects the
        // long press that starts recording through tuCaoBtnLongClickListener.
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                // A drag of more than 150 pixels on either axis while recording cancels it once:
                // onPrepareRecord releases the recorder and deletes the file, and cancelRecord
                // keeps later MOVE events from repeating this.
                if (!cancelRecord && (Math.abs(moveX - downX) > 150.0F || Math.abs(moveY - downY) > 150.0F) && MediaStatus.isStatus(mediaStatus, MediaStatus.STATUS_START_RECORD)) {
                    onPrepareRecord();
                    cancelRecord = true;
                    showToast("您已取消录音");
                    bindingView.tuCaoBtn.setRecording(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The button's recording look is cleared on every release, whatever the outcome.
                bindingView.tuCaoBtn.setRecording(false);
                if (cancelRecord) {
                    cancelRecord = false;
                    tuCaoMills = 0;
                    // After a cancel, onPrepareRecord has already released the recorder, so this
                    // call normally finds it null and does nothing.
                    dismissRecorder();
                } else if (MediaStatus.isStatus(mediaStatus, MediaStatus.STATUS_START_RECORD) || MediaStatus.isStatus(mediaStatus, MediaStatus.STATUS_PREPARE_RECORD) || MediaStatus.isStatus(mediaStatus, MediaStatus.STATUS_START_RECORD_FAILED)) {
                    boolean startRecordFailed = MediaStatus.isStatus(mediaStatus, MediaStatus.STATUS_START_RECORD_FAILED);
                    if (SDCardUtils.existSdCard()) {
                        // A clip is rejected when it lasted under 3000 ms or never started
                        // (tuCaoMills is 0). Example: start at T and release at T+2000 gives 2000
                        // < 3000, so the file is deleted and recording resets; release at T+5000
                        // skips this block and the clip is kept. A tap without any recording also
                        // enters here with tuCaoMills 0.
                        if (System.currentTimeMillis() - tuCaoMills < 3000L || tuCaoMills == 0) {
                            // After a failed start there is no clip to complain about, so only the
                            // reset runs.
                            if (!startRecordFailed) {
                                showToast("您语音输入的内容不能低于3s");
                                if (mFeedbackFile != null && mFeedbackFile.exists()) {
                                    mFeedbackFile.delete();
                                }
                            }
                            onPrepareRecord();
                            tuCaoMills = 0;
                        }
                    }
                    // onPrepareRecord above releases the recorder, so this stop only happens for a
                    // clip that passed the length check; stopRecorder then switches the button
                    // into playback mode.
                    if (mMediaRecorder != null) {
                        stopRecorder();
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_publish);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
        // Both launch methods put their extras inside this nested bundle, so values are read from
        // it rather than from the intent directly.
        Bundle bundle = getIntent().getBundleExtra(ARGS_BUNDLE);
        circleId = bundle.getString(ARGS_POSTID);
        bookId = bundle.getString(ARGS_BOOKID);
        position = bundle.getInt(ARGS_POSITION, 0);
        EventBus.getDefault().register(this);
        OssServiceUtil.getInstance().init();
        // Puts tuCaoBtn into press-and-hold mode with status PREPARE_RECORD, the only status in
        // which a long press starts recording.
        onPrepareRecord();
        registerSdStateReceiver();
        bindingView.tuCaoBtn.setOnTouchListener(this);
        OssUploadAudioUtil.getInstance(this).initOss();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bindingView.recyclerView.addItemDecoration(new CookStyleItemDecoration(15, 10, 15));
        bindingView.recyclerView.setLayoutManager(linearLayoutManager);
        tagRecycleAdapter = new TagRecycleAdapter(this, tagListBeans);
        // Clicking a tag removes it from the shared list and refreshes the adapter so the chip
        // disappears.
        tagRecycleAdapter.setOnItemClickListener(new TagRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(TagListBean tagListBean) {
                tagListBeans.remove(tagListBean);
                tagRecycleAdapter.notifyDataSetChanged();
            }
        });
        bindingView.editCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The publish button is enabled by non-blank text alone, or, with blank text, when
                // upload keys are present in imageFiles2.
                if (!TextUtils.isEmpty(bindingView.editCommentContent.getText().toString().trim())) {
                    changePublishBtnStyle(true);
                } else {
                    changePublishBtnStyle(!ListUtils.listIsEmpty(imageFiles2));
                }
            }
        });
        // 弹出软键盘
        showSoftInputFromWindow(this, bindingView.editCommentContent);
        SystemUtil.showSoftInput(this);
    }

    /**
     * 改变 发送按钮样式
     *
     * @param isTXTClick 发送按钮是否可用
     */
    private void changePublishBtnStyle(boolean isTXTClick) {
        // Selected and enabled always move together, so the selected look marks a usable button.
        bindingView.rightBtnTxt.setSelected(isTXTClick);
        bindingView.rightBtnTxt.setEnabled(isTXTClick);
    }

    /**
     * Focus alone is not enough to raise the keyboard; SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the
     * window to show it when the screen gains focus.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Uploads run asynchronously; with images, publishing happens later from getPicData once every
     * upload has answered, otherwise it happens right away.
     */
    private void requestPublish() {
        if (!ListUtils.listIsEmpty(imageFiles)) {
            for (int i = 0; i < imageFiles.size(); i++) {
                uploadImageForOSS(imageFiles.get(i));
            }
        } else {
            publish();
        }
    }

    /**
     * Sends text, uploaded image keys, tags, audio URL and the chosen book, or else the book the
     * screen was opened for. audioUrl stays empty unless an audio upload has succeeded.
     */
    private void publish() {
        Map<String, Object> map = new HashMap<>();
        map.put("content", bindingView.editCommentContent.getText().toString());
        map.put("imageUrlList", imageFiles2);
        map.put("postTagList", tagListBeans);
        map.put("audioUrl", audioUrl);
        // circleId is sent as the constant 133; the circleId field read from the bundle is not
        // used here.
        map.put("circleId", 133);
        map.put("bookId", bookListVo != null ? bookListVo.getBookId() : bookId);
        Rest.api().publish(map).continueWith(new RestContinuation<SquareListVo>() {
            @Override
            public void onSuccess(SquareListVo data, String total) {
                showToast("发布成功");
                // Lets the screen that opened this one insert the new post at the position it
                // passed in launch.
                EventBus.getDefault().post(new SquareEvent2(data, position));
                finish();
            }

            @Override
            public void onFailed(Response response) {
                showToast(response.getErrmsg());
            }

            @Override
            public void onFinished() {
                // Runs after either success or failure, so the loading overlay shown by the
                // publish click is always dismissed.
                bindingView.loading.cancelLoading();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(BookListVo bookListVo) {
        LatteLogger.d("选择书籍：" + bookListVo.toString());
        this.bookListVo = bookListVo;
        bindingView.bookRelative.setVisibility(View.VISIBLE);
        bindingView.tvBookName.setText(bookListVo.getBookName());
        bindingView.tvBookAuthor.setText(bookListVo.getAuthorName());
        // The grade is doubled for display; a grade of 4.5 shows as "9.0", since the value is
        // printed as a Double.
        bindingView.tvGrade.setText(String.valueOf(Double.valueOf(bookListVo.getGrade() * 2)));
        // The same 2 dp radius, converted to pixels, rounds both the default cover and the loaded
        // image, so placeholder and result look alike.
        int radius = (int) DM.dpToPx(2);
        Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.icon_default_bookimg);
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(BaseApplication.getInstance().getResources(), bitmap);
        roundedBitmapDrawable.setCornerRadius(radius);
        GlideApp.with(BaseApplication.getInstance())
                .asBitmap()
                .load(bookListVo.getBookImageUrl())
                .fallback(roundedBitmapDrawable)
                .placeholder(roundedBitmapDrawable)
                .transform(new RoundedCorners(radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bindingView.mBookImage);
    }

    @Subscribe
    public void onEventMainThread(TagListBean tagListBean) {
        tagListBeans.add(tagListBean);
        bindingView.recyclerView.setAdapter(tagRecycleAdapter);
    }

    @Override
    public void initListener() {
        bindingView.btnBookDelete.setOnClickListener(view -> {
            bindingView.bookRelative.setVisibility(View.GONE);
            // With the chosen book cleared, publish() sends the bookId from the launch bundle
            // instead.
            bookListVo = null;
        });
        bindingView.addShapeBtn.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // Tags are capped at five; the tag screen opens only while fewer than five are
                // present.
                if (!ListUtils.listIsEmpty(tagListBeans) && tagListBeans.size() >= 5) {
                    showToast("标签最多添加5个");
                } else {
                    AddShapeActivity.launch(PublishCommentsActivity.this);
                }
            }
        });

        bindingView.tvChoosePicture.setOnClickListener(view -> {
            // A pending recording blocks the picker; at nine images the button does nothing.
            if (mFeedbackFile != null && mFeedbackFile.exists()) {
                showToast("图片和语音不能同时发布哦~");
            } else if (imageFiles.size() != 9) {
                openAlbum();
            }
        });

        bindingView.tvRecorder.setOnClickListener(view -> {
            SystemUtil.closeSoftInput(this);
            // With a clip already recorded, the button offers to discard it; confirming re-enables
            // the picture button, resets recording and deletes the file.
            if (mFeedbackFile != null && mFeedbackFile.exists()) {

                PDialog.getDoubleBtnDialog(this, new PDialog.OnClickDoubleBtnListener() {
                    @Override
                    public void onClickLeftBtn(PDialog pDialog) {
                        pDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn(PDialog pDialog) {
                        changeAlbumBtnState(true);
                        onPrepareRecord();
                        mFeedbackFile.delete();
                        bindingView.deleteRecordFile.setVisibility(View.GONE);
                        bindingView.saveRecordFile.setVisibility(View.GONE);
                        AnimationUtils.fadeOut(bindingView.linearRecorderView);
                        pDialog.dismiss();
                    }
                },"是否放弃当前录音","取消","放弃").show();
            } else {
                // Without a clip, the recording panel only opens when no images are chosen.
                if (imageFiles.size() > 0) {
                    showToast("图片和语音不能同时发布哦~");
                } else {
                    AnimationUtils.fadeIn(bindingView.mRootView);
                }
            }
        });


        // Tapping the panel background closes it.
        bindingView.mRootView.setOnClickListener(view -> AnimationUtils.fadeOut(bindingView.mRootView));

        bindingView.linearRecorder.setOnClickListener(view -> {

        });


        bindingView.deleteRecordFile.setOnClickListener(view -> {
            // Discards the clip after confirmation; audioUrl is emptied as well, so an earlier
            // upload is no longer sent with the post.
            if (mFeedbackFile != null && mFeedbackFile.exists()) {
                PDialog.getDoubleBtnDialog(this, new PDialog.OnClickDoubleBtnListener() {
                    @Override
                    public void onClickLeftBtn(PDialog pDialog) {
                        pDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn(PDialog pDialog) {
                        audioUrl = "";
                        onPrepareRecord();
                        mFeedbackFile.delete();
                        changeAlbumBtnState(true);
                        bindingView.deleteRecordFile.setVisibility(View.GONE);
                        bindingView.saveRecordFile.setVisibility(View.GONE);
                        pDialog.dismiss();
                    }
                },"是否放弃当前录音","取消","放弃").show();
            }
        });


        // Closes the panel, shows the playback row with the recorded length, and uploads the clip
        // to OSS.
        bindingView.saveRecordFile.setOnClickListener(view -> {
            AnimationUtils.fadeOut(bindingView.mRootView);
            AnimationUtils.fadeIn(bindingView.linearRecorderView);
            bindingView.recordTime.setText(bindingView.recordVoiceAnimView.getTimeText());

            if (mFeedbackFile != null && mFeedbackFile.exists()) {
                // Object key is four random lowercase letters, today's date from DateUtil.today()
                // and a dash-free UUID, ending in .amr; the UUID keeps keys distinct for uploads
                // on the same day.
                String ossPath = RandomUtil.randomString("abcdefghijklmnopqrstuvwxyz", 4) + "/" + DateUtil.today() + "/" + IdUtil.simpleUUID() + ".amr";
                OssUploadAudioUtil.getInstance(this).uploadFile(ossPath, mFeedbackFile.getAbsolutePath());
                OssUploadAudioUtil.getInstance(this).setOnUploadFile(new OssUploadAudioUtil.OnUploadFile() {
                    @Override
                    public void onUploadFileSuccess(String response) {
                        // The returned value is stored as audioUrl for publish(), and the picture
                        // button is turned off so no images are added to a post with audio.
                        audioUrl = response;
                        LatteLogger.d("音频文件上传成功！" + response);
                        changeAlbumBtnState(false);
                    }

                    @Override
                    public void onUploadFileFailed(String msg) {
                        // After a failed upload the picture button is enabled again and audioUrl
                        // keeps its earlier value.
                        changeAlbumBtnState(true);
                    }
                });
            }

        });

        bindingView.linearRecorderView.setOnClickListener(view -> {
            // Tapping the playback row plays the clip from the start; initPlayer reloads the file
            // and leaves the player null when no file exists.
            initPlayer();
            if (mMediaPlayer != null) {
                mediaStatus = MediaStatus.STATUS_START_PLAY;
                mMediaPlayer.start();
                startPlayTimer();
            }
        });


        bindingView.chooseAlbum.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // Opens the picker from inside the recording panel and closes the panel.
                openAlbum();
                AnimationUtils.fadeOut(bindingView.mRootView);
            }
        });

        bindingView.deleteRecord.setOnClickListener(view -> {
            // Same discard flow as the other dialogs: re-enable pictures, hide the playback row,
            // reset recording and delete the file.
            if (mFeedbackFile != null && mFeedbackFile.exists()) {
                PDialog.getDoubleBtnDialog(this, new PDialog.OnClickDoubleBtnListener() {
                    @Override
                    public void onClickLeftBtn(PDialog pDialog) {
                        pDialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn(PDialog pDialog) {
                        changeAlbumBtnState(true);
                        AnimationUtils.fadeOut(bindingView.linearRecorderView);
                        onPrepareRecord();
                        mFeedbackFile.delete();
                        bindingView.deleteRecordFile.setVisibility(View.GONE);
                        bindingView.saveRecordFile.setVisibility(View.GONE);
                        pDialog.dismiss();
                    }
                },"是否放弃当前录音","取消","放弃").show();
            }
        });

        //发布按钮监听
        bindingView.rightBtnTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts a fresh attempt: the failure flag, collected keys and reply
                // counter are reset so all images upload again.
                uploadFailue = true;
                imageFiles2.clear();
                imageSize = 0;
                String content = bindingView.editCommentContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("发布内容不能为空哦");
                    return;
                }
                // Length counts UTF-16 characters of the untrimmed text, so four characters are
                // rejected and five pass.
                if (content.length() < 5) {
                    showToast("发布内容不能低于五个字");
                    return;
                }
                bindingView.loading.showLoading("发布中...");
                // requestPublish runs on the main looper after this click handler returns, once
                // the loading overlay is showing.
                handler.post(post);
            }
        });
        bindingView.chooseBookBtn.setOnClickListener(view -> {
            ChooseBookActivity.launch(this);
        });
    }

    /**
     * Runnable form of requestPublish so the publish click can post it to handler.
     */
    private Runnable post = this::requestPublish;

    private void uploadImageForOSS(String picturePath) {
        Log.d("json", "图片地址：" + picturePath);
        OssServiceUtil ossServiceUtil = OssServiceUtil.getInstance();
        // Registering this activity each time means every upload of the batch reports to
        // getPicData or onFailure.
        ossServiceUtil.setResultCallBack(this);
        // 生成OSS对象路径
        String object = RandomUtil.randomString("ghijklmnopqghijklmnopqrsturstuabcdefghijklmghijklmnopqrstunopqrstughijklmnopqrstuvwxyz", 4) + "/" + DateUtil.today() + "/" + IdUtil.simpleUUID() + ".png";
        ossServiceUtil.asyncPutImage(object, picturePath);
    }

    @Override
    public void getPicData(PutObjectRequest putObjectRequest, String s) {
        // Counts this reply and records its key; only the reply that brings the count to
        // imageFiles.size() acts. Example: three images answer in any order; on the third call
        // imageSize is 3, the counter resets, and publish() runs if no failure was reported.
        imageSize++;
        imageFiles2.add(putObjectRequest.getObjectKey());
        Log.d("json", "返回图片地址："+ putObjectRequest.getObjectKey());
        if (imageSize == imageFiles.size()) {
            imageSize = 0;
            LatteLogger.d("图片上传成功！");
            Log.d("json", "返回图片地址："+ imageFiles2.get(0));
            // Any failure earlier in the batch turns the final success into a failure message
            // instead of a publish.
            if (uploadFailue){
                publish();
            }else {
                showToast("发布失败，请重新发布");
                bindingView.loading.cancelLoading();
            }
        }
    }
    @Override
    public void onFailure() {
        // A failed upload is still counted, so the batch can reach its total and getPicData can
        // see the flag; the overlay is dismissed right away.
        uploadFailue = false;
        imageSize++;
        if (imageSize == imageFiles.size()) {
            imageSize = 0;
        }
        bindingView.loading.cancelLoading();
        showToast("发布失败，请重新发布");
    }

    @Subscribe
    public void onEventMainThread(ImageGalleryEvent2 imageGalleryEvent) {
        // Opens the full-screen viewer over the chosen images; nothing happens when no URIs are
        // present.
        if (listUri != null && listUri.size() > 0) {
            SparseArray<ImageView> sparseArray = new SparseArray<>();
            List<String> urlList = new ArrayList<>();
            for (int i = 0; i < listUri.size(); i++) {
                // Every index maps to the tapped ImageView, and urlList holds one empty string per
                // URI, so the viewer gets equal-length inputs and shows images from listUri.
                sparseArray.put(i, imageGalleryEvent.getImageView());
                urlList.add("");
            }
            // The status bar is changed for the viewer and restored when it is dismissed.
            Utils.setStatusBar(this, true, true);
            ImageWatcherHelper iwHelper = ImageWatcherHelper.with(this, new SimpleLoader());
            iwHelper.setOnPictureDismissListener(new ImageWatcher.OnPictureDismissListener() {
                @Override
                public void dismiss() {
                    Utils.setStatusBar(PublishCommentsActivity.this, false, false);
                }

                @Override
                public void dismiss(float percent, float hotAreaWidth) {
                    // The two-argument dismiss restores the status bar only when percent equals
                    // hotAreaWidth.
                    if (percent == hotAreaWidth) {
                        Utils.setStatusBar(PublishCommentsActivity.this, false, false);
                    }
                }
            });
            iwHelper.show(imageGalleryEvent.getImageView(), sparseArray, listUri, urlList, imageGalleryEvent.getPosition());
        }
    }


    @Subscribe
    public void onEventMainThread(FeedBackEvent2 feedBackEvent) {
        // Either reopens the picker or removes the image at the given position.
        if (feedBackEvent.isOpenDialog()) {
            openAlbum();
        } else {
            // Checked before removal: when the only image goes, the record button is enabled
            // again.
            if (imageFiles.size() == 1) {
                changeRecordBtnState(true);
            }
            // The int overload removes by index. The path and URI lists share indexes; upload keys
            // are in completion order, so they are cleared instead.
            imageFiles.remove(feedBackEvent.getPosition());
            if (!ListUtils.listIsEmpty(imageFiles2)) {
                imageFiles2.clear();
            }
            listUri.remove(feedBackEvent.getPosition());
            // After the clear above imageFiles2 is empty, so this passes true and the publish
            // button stays enabled.
            changePublishBtnStyle(ListUtils.listIsEmpty(imageFiles2));
        }
    }

    private void openAlbum() {
        // Limits the picker to the free slots out of nine, never below one. Example: six chosen
        // gives 3; nine chosen would give 0 and is raised to 1.
        int count = 9 - imageFiles.size();
        if (count <= 0) {
            count = 1;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(count)// 最大图片选择数量
                .theme(R.style.picture_white_style)// 主题样式设置 R.style.picture.white.style
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .compress(true)
                .isCamera(true)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed picker result with code 188 is handled; cancelling leaves everything
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                // 图片选择结果回调
                images = PictureSelector.obtainMultipleResult(data);
                if (images == null) {
                    return;
                }
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                for (int i = 0; i < images.size(); i++) {
                    // The compressed path is stored because the picker is started with
                    // compress(true); the path and the URI built from it go in at the same index
                    // in both lists.
                    imageFiles.add(images.get(i).getCompressPath());
                    Uri uri = Uri.fromFile(new File(images.get(i).getCompressPath()));
                    listUri.add(uri);
                }
                // The previewer is given the whole list, old and new images together.
                bindingView.mTweetPicturesPreviewer2.set(imageFiles);
                changePublishBtnStyle(true);
                // Choosing images disables recording, and the old upload keys are dropped so the
                // next publish uploads the new set.
                changeRecordBtnState(false);
                imageFiles2.clear();
            }
        }
    }

    /**
     * The argument means usable: true enables the button and clears its selected look, false
     * disables it and marks it selected.
     */
    private void changeRecordBtnState(boolean selected) {
        bindingView.tvRecorder.setSelected(!selected);
        bindingView.tvRecorder.setEnabled(selected);
    }

    final void changeAlbumBtnState(boolean selected) {
        bindingView.tvChoosePicture.setSelected(!selected);
        bindingView.tvChoosePicture.setEnabled(selected);
    }

    public static void launch(Context mContext, String bookId) {
        Intent intent = new Intent(mContext, PublishCommentsActivity.class);
        // NEW_TASK allows starting the screen from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle mBundle = new Bundle();
        mBundle.putString(ARGS_BOOKID, bookId);
        intent.putExtra(ARGS_BUNDLE, mBundle);
        mContext.startActivity(intent);
    }
    /**
     * Same as the other launch, plus the list position returned in SquareEvent2 after publishing.
     */
    public static void launch(Context mContext, String bookId,int position) {
        Intent intent = new Intent(mContext, PublishCommentsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle mBundle = new Bundle();
        mBundle.putString(ARGS_BOOKID, bookId);
        mBundle.putInt(ARGS_POSITION,position);
        intent.putExtra(ARGS_BUNDLE, mBundle);
        mContext.startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases everything this screen owns: the storage receiver, recorder, player and both
        // timer loops.
        if (mSdStateReceiver != null) {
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
        // Resumes only a clip that onPause paused; onContinuePlay does nothing unless the status
        // is PAUSE_PLAY and a player exists.
        onContinuePlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPausePlay();
    }

    /**
     * Resets recording: the button goes back to long-press mode, status becomes PREPARE_RECORD,
     * the timer stops, the recorder is released and any recorded file is deleted. Called before
     * each new recording and whenever a clip is rejected or discarded.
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
     * Stops playback and both timers, then resets recording through onPrepareRecord.
     */
    public void clear() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        stopPlayTimer();
        stopRecordTimer();
        onPrepareRecord();
    }

    private View.OnLongClickListener tuCaoBtnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // While any permission is missing, the request is made and the user has to long-press
            // again after granting; recording starts only on a later press.
            if (PermissionChecker.lacksPermissions(permissions)) {
                PermissionChecker.request(new OnGrantCallback() {
                    @Override
                    public void onGranted() {
                        ToastCompat.makeText(PublishCommentsActivity.this, "授权成功,请重新开始录音", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDenied() {
                        ToastCompat.makeText(PublishCommentsActivity.this, "获取录音权限失败", Toast.LENGTH_SHORT).show();
                    }
                },permissions, explains);
            } else {
                // Only PREPARE_RECORD starts a recording, so a long press in any other step is
                // ignored.
                if (MediaStatus.isStatus(mediaStatus, MediaStatus.STATUS_PREPARE_RECORD)) {
                    startRecord();
                    bindingView.tuCaoBtn.setRecording(true);
                }
            }
            // Returning true consumes the long press so it does not also count as a click.
            return true;
        }
    };

    /**
     * Marks the recording as running: starts the elapsed-time loop, shows the animation and sets
     * status START_RECORD, which onTouch checks for cancel and release.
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
     * Switches tuCaoBtn from press-and-hold to tap mode, where tuCaoBtnSingleClickListener plays,
     * pauses or resumes the clip.
     */
    private void onStopRecord() {
        stopRecordTimer();
        bindingView.tuCaoBtn.setOnLongClickListener(null);
        bindingView.tuCaoBtn.setOnClickListener(tuCaoBtnSingleClickListener);
        mediaStatus = MediaStatus.STATUS_STOP_RECORD;
        bindingView.actionStatusTv.setText("点击播放");
        bindingView.recordVoiceAnimView.stopAnim();
        bindingView.tuCaoBtnIcon.setImageLevel(3);
        // The delete and save buttons appear only when a file was actually written.
        if (mFeedbackFile != null && mFeedbackFile.exists()) {
            bindingView.deleteRecordFile.setVisibility(View.VISIBLE);
            bindingView.saveRecordFile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Main-looper handler, so the timer runnables and the posted publish run on the UI thread and
     * may touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            // Every 300 ms the elapsed time is shown; once it reaches MAX_RECORD_VOICE_MILLS, or
            // the stop flag is set, the loop ends with a toast and stopRecorder. Example: a tick
            // at 60,050 ms is not below 60,000, so recording stops on that tick.
            long recordTime = System.currentTimeMillis() - startRecordTime;
            setAnimTimeText(recordTime);
            if (recordTime < MAX_RECORD_VOICE_MILLS && !stopRecordTimerFlag) {
                handler.postDelayed(recordRunnable, 300);
            } else {
                ToastCompat.makeText(PublishCommentsActivity.this, "您1次最多可录入1分钟", Toast.LENGTH_LONG).show();
                stopRecorder();
                handler.removeCallbacks(recordRunnable);
            }
        }
    };
    /**
     * Uploaded audio value sent by publish(); empty until a save upload succeeds and emptied again
     * by the delete dialog.
     */
    String audioUrl = "";

    private void startRecordTimer() {
        // The flag is cleared before posting so the first tick keeps looping.
        stopRecordTimerFlag = false;
        handler.post(recordRunnable);
    }

    private void stopRecordTimer() {
        stopRecordTimerFlag = true;
        handler.removeCallbacks(recordRunnable);
    }

    /**
     * 设置浮标时间
     */
    private void setAnimTimeText(long time) {
        // The two values from DateTimeUtil.formatTime are printed as two-digit fields; 5 and 7
        // print as "05:07".
        long[] groupTimes = DateTimeUtil.formatTime(time);
        bindingView.recordVoiceAnimView.setTimeText(String.format("%02d:%02d", groupTimes[0], groupTimes[1]));
    }

    private View.OnClickListener tuCaoBtnSingleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tap behaviour by step: playing pauses, paused resumes, and a stopped or
            // just-recorded clip starts from the beginning; other steps ignore the tap.
            switch (mediaStatus) {
                case MediaStatus.STATUS_START_PLAY:
                case MediaStatus.STATUS_CONTINUE_PLAY:
                    onPausePlay();
                    break;
                case MediaStatus.STATUS_PAUSE_PLAY:
                    onContinuePlay();
                    break;
                case MediaStatus.STATUS_STOP_PLAY:
                case MediaStatus.STATUS_STOP_RECORD:
                    onStartPlay();
                    break;
            }
        }
    };

    private void onStartPlay() {
        // initPlayer leaves mMediaPlayer null when no file exists, so the null check guards
        // start().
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

    private void onContinuePlay() {
        // Only a paused clip resumes, so onResume does not start playback that was never paused.
        if (mMediaPlayer != null && mediaStatus == MediaStatus.STATUS_PAUSE_PLAY) {
            mediaStatus = MediaStatus.STATUS_CONTINUE_PLAY;
            mMediaPlayer.start();
            bindingView.actionStatusTv.setText("正在播放，点击停止");
            bindingView.tuCaoBtnIcon.setImageLevel(2);
            bindingView.recordVoiceAnimView.startAnim();
            startPlayTimer();
        }
    }

    private void onPausePlay() {
        // Does nothing unless the player is actually playing; otherwise it records PAUSE_PLAY,
        // pauses and stops the time loop.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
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

    /**
     * Called from the completion listener; resetting returns the player to its idle state, so the
     * next play goes through initPlayer and loads the file again.
     */
    public void onStopPlay() {
        mediaStatus = MediaStatus.STATUS_STOP_PLAY;
        bindingView.actionStatusTv.setText("录音结束，点击播放");
        bindingView.recordVoiceAnimView.stopAnim();
        bindingView.tuCaoBtnIcon.setImageLevel(3);
        resetPlayer();
        stopPlayTimer();
    }

    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            // Polls the playback position every 300 ms until it passes the cached duration or the
            // stop flag is set. Example: duration 5000; at 4800 the time is shown and a tick is
            // queued; at 5000 it is shown but no tick is queued, so the loop ends.
            long playTime = mMediaPlayer.getCurrentPosition();
            if (playTime > recordVoiceDurationTime || stopPlayerTimerFlag) {
                handler.removeCallbacks(playRunnable);
            } else {
                setAnimTimeText(playTime);
                if (playTime < recordVoiceDurationTime) {
                    handler.postDelayed(playRunnable, 300);
                }
            }
        }
    };

    private void startPlayTimer() {
        if (mMediaPlayer != null) {
            // The duration is cached before the loop starts so each tick compares against it
            // without asking the player.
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
     * Keeps the player instance for reuse, while dismissPlayer releases it and clears the field.
     */
    private void resetPlayer() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
        }
    }

    private void dismissPlayer() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Does nothing without a recorded file. The player is reset first so the current file is
     * always loaded; any exception from preparing is logged.
     */
    private void initPlayer() {
        if (mFeedbackFile == null || !mFeedbackFile.exists()) {
            return;
        }
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            } else {
                mMediaPlayer.reset();
            }
            mMediaPlayer.setDataSource(mFeedbackFile.getAbsolutePath());
            mMediaPlayer.setLooping(false);
            // On completion the position is moved to the end so the displayed time matches the
            // full clip, then playback returns to STOP_PLAY.
            mMediaPlayer.setOnCompletionListener(mp -> {
                mMediaPlayer.seekTo(mMediaPlayer.getDuration());
                onStopPlay();
            });
            mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecorder() {
        try {
            // Missing external storage only produces a toast; the recorder is still built and
            // prepared.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                showToast("sd不存在");
            }
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(1);
            mMediaRecorder.setOutputFormat(0);
            mMediaRecorder.setAudioEncoder(0);
            // Recordings live in a records folder under the app's external files directory; mkdir
            // creates only that last folder.
            File dir = new File(getExternalFilesDir(null) + File.separator + "records");
            if (!dir.exists() || !dir.isDirectory()) {
                dir.mkdir();
            }
            // Every recording reuses the same file name, so an old file is deleted before the
            // recorder writes a new one.
            mFeedbackFile = new File(dir.getAbsoluteFile() + File.separator + "records.amr");
            if (mFeedbackFile.exists()) {
                mFeedbackFile.delete();
            }
            // MediaRecorder enforces the same one-minute limit that recordRunnable shows to the
            // user.
            mMediaRecorder.setMaxDuration(MAX_RECORD_VOICE_MILLS);
            mMediaRecorder.setOutputFile(mFeedbackFile.getAbsolutePath());
            mMediaRecorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startRecord() {
        if (SDCardUtils.existSdCard()) {
            // The recorder is created lazily, once per recording, since dismissRecorder releases
            // it and sets the field to null after every stop.
            if (mMediaRecorder == null) {
                initRecorder();
            }
            if (mMediaRecorder != null) {
                try {
                    boolean started = true;
                    try {
                        // A failing start() is treated as missing permission: status becomes
                        // START_RECORD_FAILED, which onTouch recognises on release, and
                        // onStartRecord and tuCaoMills are skipped.
                        mMediaRecorder.start();
                    } catch (Exception e) {
                        mediaStatus = MediaStatus.STATUS_START_RECORD_FAILED;
                        started = false;
                        showToast("您的录音相关权限尚未开启！");
                        LogUtils.e(e.toString());
                    }
                    if (started) {
                        onStartRecord();
                        // Set only after a successful start, so tuCaoMills stays 0 when recording
                        // never began.
                        tuCaoMills = System.currentTimeMillis();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            showToast("储存卡已经拔出，吐槽功能暂时不可用");
        }
    }

    private void stopRecorder() {
        // UI state changes first, then the recorder is stopped and released.
        onStopRecord();
        dismissRecorder();

    }

    private void dismissRecorder() {
        if (mMediaRecorder != null) {
            try {
                // MediaRecorder.stop() throws a RuntimeException when no valid audio was captured,
                // for example right after start; it is caught so release() still runs and the
                // field is cleared.
                mMediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    private void registerSdStateReceiver() {
        IntentFilter sdFilter = new IntentFilter();
        sdFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        sdFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry a file: URI, and a filter without a data scheme would not match
        // them.
        sdFilter.addDataScheme("file");
        mSdStateReceiver = new SDStateMonitorReceiver();
        registerReceiver(mSdStateReceiver, sdFilter);
    }

    private class SDStateMonitorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Unmounting stops recording and disables the record button; the only other registered
            // action, mounting, prepares a new recorder and enables it again.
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
     * Integer steps of the record/playback cycle held in mediaStatus; each value is distinct and
     * isStatus is a plain equality test.
     */
    public static class MediaStatus {

        public static final int STATUS_PREPARE_RECORD = 0;
        public static final int STATUS_START_RECORD = 1;
        public static final int STATUS_STOP_RECORD = 2;
        public static final int STATUS_START_PLAY = 3;
        public static final int STATUS_CONTINUE_PLAY = 4;
        public static final int STATUS_PAUSE_PLAY = 5;
        public static final int STATUS_STOP_PLAY = 6;
        public static final int STATUS_START_RECORD_FAILED = 7;

        public static boolean isStatus(int mediaStatus, int status) {
            return mediaStatus == status;
        }
    }
}
