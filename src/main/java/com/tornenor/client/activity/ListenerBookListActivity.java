/*
 * Plays a book's chapters as audio. It loads the chapter list over the network into a one-column
 * list. When a chapter is chosen by a tap, by the previous or next buttons, or because the current
 * chapter finished, it plays a WAV file already recorded for that chapter in BookRepository;
 * otherwise it fetches the chapter text, has SpeakVoiceUtil synthesize it, collects the audio
 * chunks into a WAV file and plays that file. The field itemPos marks the current chapter on every
 * path, and the select flags in bookListVos mirror it for the adapter. On the single MediaPlayer,
 * prepareAsync leads to onPrepared, which posts message 2 to start playback; message 1 then
 * refreshes the labels and seek bar each second until pause is set, and initListener relies on the
 * player and dialog that initData creates.
 */
package com.tornenor.client.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.hutool.core.io.FileUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.base.VoiceConfigData;
import com.tornenor.client.bean.BookChapterVo;
import com.tornenor.client.databinding.ActivityListenerBookBinding;
import com.tornenor.client.ireader.BookRepository;
import com.tornenor.client.ireader.SpeakSettingDialog;
import com.tornenor.client.net.RestClient;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.LatteLogger;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.SpeakVoiceUtil;
import com.tornenor.client.util.SpeechSyncListener;
import com.tornenor.client.util.WavUtil;
import com.tornenor.client.widgets.EasyAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the synthesis, seek-bar and MediaPlayer prepared and completion callbacks itself, so
 * every callback reads and updates the same fields shown below.
 */
@Deprecated
public class ListenerBookListActivity extends BaseActivity<ActivityListenerBookBinding> implements SpeechSyncListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    
    /**
     * Bundle keys shared by launch, which writes them, and dealIntent, which reads them; the three
     * book values travel together in one nested Bundle stored under ARGS_BUNDLE.
     */
    private static final String ARGS_BUNDLE = "bundle";
    private static final String ARGS_BOOKNAME = "bookName";
    private static final String ARGS_BOOK_IMAGEURL = "imageUrl";
    private static final String ARGS_BOOKID = "bookId";
    private String bookName;
    private String imageUrl;
    private String bookId;
    
    /**
     * Chapters shown by the adapter, filled once by requestBookList and indexed by itemPos; each
     * item's select flag decides whether its row is highlighted.
     */
    private List<BookChapterVo> bookListVos = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Index of the current chapter in bookListVos; the previous, next and completion paths step it
     * by one and undo the step when it would leave the range 0 to size minus 1.
     */
    private int itemPos;
    /**
     * Set when a chapter is sent for synthesis and cleared once onSynthesizeFinish has gathered
     * all parts; onCompletion reads it so that playback ending while a chapter is being
     * synthesized does not move to the next chapter.
     */
    private boolean inSynthBool;
    /**
     * startSyntheSize holds the last currentSize reported by the synthesizer and endSyntheSize
     * counts finish callbacks; a chapter counts as complete when the two are equal, and the
     * counter then goes back to 0.
     */
    private int startSyntheSize;
    private int endSyntheSize;
    /**
     * Audio chunks in arrival order for the chapter being synthesized; they are appended to the
     * WAV file and the list is emptied once the chapter is complete.
     */
    private List<byte[]> byteList = new ArrayList<>();
    private SpeakSettingDialog speakSettingDialog;
    
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_listener_book);
    }
    
    
    /**
     * Returns early on a null argument; otherwise the book id, name and cover URL are read from
     * the nested bundle of the activity's own intent.
     */
    private void dealIntent(Intent intent) {
        if (intent == null) return;
        Intent intent_ = getIntent();
        Bundle bundle = intent_.getBundleExtra(ARGS_BUNDLE);
        bookId = bundle.getString(ARGS_BOOKID);
        bookName = bundle.getString(ARGS_BOOKNAME);
        imageUrl = bundle.getString(ARGS_BOOK_IMAGEURL);
        
    }
    
    @Override
    public void initData() {
        // Runtime permission checks exist only from API 23 on; the request code 101 equals
        // REQUESTCODE, which onRequestPermissionsResult compares against.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
        }
        speakSettingDialog = new SpeakSettingDialog(this);
        // Registering this activity routes synthesized chunks to onSynthesizeDataArrived and part
        // completions to onSynthesizeFinish.
        SpeakVoiceUtil.getInstance().setSpeechSyncListener(this);
        mMediaPlayer = new MediaPlayer();
        //显示加载动画
        bindingView.loading.showLoading();
        // dealIntent has to run before requestBookList so that bookId is already set when the
        // chapter request is built.
        dealIntent(getIntent());
        
        // The request is asynchronous: the adapter is attached only when a non-empty list comes
        // back, and onFinished hides the loading view shown above in every case.
        requestBookList();
    
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        bindingView.recyclerView.setLayoutManager(manager);
        
        myAdapter = new MyAdapter();
        myAdapter.setSelectMode(EasyAdapter.SelectMode.SINGLE_SELECT);
        // The lambda parameter named itemPos shadows the field, so this.itemPos is used to store
        // the tapped position; the cached branch then switches the player to the recorded file,
        // and the other branch starts synthesis, before the loop marks only the tapped row as
        // selected.
        myAdapter.setOnItemSingleSelectListener((itemPos, b) -> {
            //设置标识
            this.itemPos = itemPos;
            //判断是否缓存到本地
            BookChapterVo bookChapterVo = BookRepository.getInstance().getBookChapterVo(bookListVos.get(this.itemPos).getChapterId());
            // A missing repository record, an empty path or a file that is no longer on disk each
            // falls through to synthesis, so a deleted recording is rebuilt.
            if (bookChapterVo != null && !TextUtils.isEmpty(bookChapterVo.getChapterPath()) && FileUtil.exist(bookChapterVo.getChapterPath())) {
                
                bindingView.loading.showLoading("正在切换" + bookListVos.get(this.itemPos).getName());
                
                try {
                    // reset returns the player to the idle state, which MediaPlayer requires
                    // before setDataSource, because it may still hold or be playing the previous
                    // chapter.
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(bookChapterVo.getChapterPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("json", "设置播放源异常");
                }
                mMediaPlayer.prepareAsync();
                // onPrepared sends message 2, which starts playback once prepareAsync has finished.
            } else {
                bindingView.loading.showLoading("正在缓存" + bookListVos.get(itemPos).getName());
                inSynthBool = true;
                requestContentUrl(itemPos);
            }
            for (int i = 0; i < bookListVos.size(); i++) {
                if (itemPos == i) {
                    bookListVos.get(i).setSelect(true);
                } else {
                    bookListVos.get(i).setSelect(false);
                }
            }
            // The adapter reads the select flags directly from bookListVos, so every row is
            // rebound here to move the highlight.
            myAdapter.notifyDataSetChanged();
        });
        
        bindingView.tvTitleName.setText(bookName);
        // The cover is loaded with the application context, so the request is not bound to this
        // activity; one drawable serves as placeholder, error and fallback, covering loading, a
        // failed load and a null URL.
        GlideApp.with(BaseApplication.getInstance())
                .asBitmap()
                .load(imageUrl)
                .placeholder(R.drawable.home_banner_error)
                .error(R.drawable.home_banner_error)
                .fallback(R.drawable.home_banner_error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bindingView.ivBookImg);
    }
    
    
    /**
     * Takes two requests: getContent with the book and chapter ids returns a URL, and a GET on
     * that URL returns the chapter text, which goes to speechSynth only when it is not empty.
     */
    private void requestContentUrl(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapterId", bookListVos.get(position).getChapterId());
        
        Rest.api()
                .getContent(params)
                .continueWith(new RestContinuation<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        //执行文章内容的获取并转换
                        RestClient.builder().url(data).success(data1 -> {
                            if (!TextUtils.isEmpty(data1)) {
                                speechSynth(data1);
                            }
                        }).build().get();
                        
                    }
                });
    }
    
    /**
     * The chapter name is spoken before the text, separated by " , "; the name comes from itemPos
     * at the moment the text arrives.
     */
    private void speechSynth(String content) {
        LatteLogger.d("章节内容-->" + content);
        SpeakVoiceUtil.getInstance().synthesize(bookListVos.get(itemPos).getName() + " , " + content);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result is ignored; a denial, reported as -1, simply returns without any further
        // action.
        if (requestCode == REQUESTCODE && permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults[0] == -1) {
                return;
            }
            
        }
    }
    
    /**
     * Called once per synthesized part, with currentSize taken as the total number of parts; for
     * example, with currentSize 3 the first two calls only raise the counter, and the third makes
     * it 3 and triggers writing. The path is recorded, the chunks are written, the header is added
     * and init starts playback.
     */
    @Override
    public void onSynthesizeFinish(int currentSize, String tempFileId) {
        startSyntheSize = currentSize;
        endSyntheSize++;
        LatteLogger.d("startSyntheSize:" + currentSize + ",endSyntheSize:" + endSyntheSize);
        if (startSyntheSize == endSyntheSize) {
            LatteLogger.d("本任务执行完成");
            inSynthBool = false;
            endSyntheSize = 0;
            LatteLogger.d("byteList总长度：" + byteList.size());
            LatteLogger.d("合成完成！！！");
            FileOutputStream fos = null;
            String tempStoreDir = VoiceConfigData.TEMP_DIR + "/";
            // The file name comes from the synthesizer's tempFileId plus ".wav", inside
            // VoiceConfigData.TEMP_DIR.
            File file = new File(tempStoreDir, tempFileId + ".wav");
            //将章节音频路径记录到数据库中
            BookChapterVo bookChapterVo = bookListVos.get(itemPos);
            bookChapterVo.setChapterPath(file.getAbsolutePath());
            LatteLogger.d("合成路径：" + file.getAbsolutePath());
            BookRepository.getInstance().saveBookChapterVo(bookChapterVo);
            
            try {
                //创建文件夹
                File storeDir = new File(tempStoreDir);
                if (!storeDir.exists()) {
                    // mkdir creates only the last directory level, so this works only when the
                    // parent of TEMP_DIR already exists.
                    storeDir.mkdir();
                    LatteLogger.d("文件夹创建成功");
                }
                //创建文件
                if (!FileUtil.exist(file)) {
                    file.createNewFile();
                }
                //采用追加的方式将音频内容写入
                fos = new FileOutputStream(file, true);
                if (!ListUtils.listIsEmpty(byteList)) {
                    for (int i = 0; i < byteList.size(); i++) {
                        byte[] temp = byteList.get(i);
                        fos.write(temp, 0, temp.length);
                    }
                }
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            //写入文件头
            WavUtil.writeHeader(file, WavUtil.generateWavFileHeader((int) file.length(), 16000, 1, 16));
            //清空缓存的byte数组
            byteList.clear();
            //进行播放
            init();
        }
    }
    
    /**
     * Chunks accumulate across all parts of one chapter; each array is later written in full with
     * temp.length, and dataLen is not consulted.
     */
    @Override
    public void onSynthesizeDataArrived(String tempFileId, byte[] audioData, int dataLen) {
        //keep audioData, then write it to file
        byteList.add(audioData);
    }
    
    
    /**
     * PlaybackParams exist only from API 23 (M); on older systems the chosen speed stays in the
     * field and the player is left unchanged. setPlaybackParams with a non-zero speed starts a
     * stopped player, so the else branch pauses at once, and IllegalStateException is caught for
     * states such as idle after reset, where the params cannot be set.
     */
    public void changeplayerSpeed(float playbackSpeed) {
        if (mMediaPlayer == null)
            return;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(playbackSpeed));
                } else {
                    mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(playbackSpeed));
                    mMediaPlayer.pause();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void initListener() {
        bindingView.tvSetSpeak.setOnClickListener(v -> speakSettingDialog.show());
        // Dialog positions map to speeds in steps of 0.2 starting at 0.6: 2 gives 1.0 and 5 gives
        // 1.6, while any value that is not 0 to 6 gives 2.0. The speed is kept in the field so
        // onPrepared can apply it again after a chapter change.
        speakSettingDialog.setOnProgressChangedListener(progress -> {
            switch (progress) {
                case 0:
                    speed = 0.6f;
                    break;
                case 1:
                    speed = 0.8f;
                    break;
                case 2:
                    speed = 1.0f;
                    break;
                case 3:
                    speed = 1.2f;
                    break;
                case 4:
                    speed = 1.4f;
                    break;
                case 5:
                    speed = 1.6f;
                    break;
                case 6:
                    speed = 1.8f;
                    break;
                default:
                    speed = 2.0f;
                    break;
            }
            changeplayerSpeed(speed);
        });
        bindingView.ivBack.setOnClickListener(v -> ListenerBookListActivity.this.finish());
        bindingView.tvBackListenerBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bindingView.tvBookRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the whole task to the background instead of finishing, so the activity is
                // not destroyed and the player is not released.
                moveTaskToBack(true);
            }
        });
        bindingView.ivPreChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrements first and checks afterwards; at the first chapter the step is undone
                // and a toast is shown, leaving itemPos at 0.
                itemPos--;
                if (itemPos < 0) {
                    showToast("没有上一章了");
                    itemPos++;
                    return;
                }
                for (int i = 0; i < bookListVos.size(); i++) {
                    if (itemPos == i) {
                        bookListVos.get(i).setSelect(true);
                    } else {
                        bookListVos.get(i).setSelect(false);
                    }
                }
                myAdapter.notifyDataSetChanged();
                
                //判断是否缓存到本地
                BookChapterVo bookChapterVo = BookRepository.getInstance().getBookChapterVo(bookListVos.get(itemPos).getChapterId());
                if (bookChapterVo != null && !TextUtils.isEmpty(bookChapterVo.getChapterPath()) && FileUtil.exist(bookChapterVo.getChapterPath())) {
                    
                    bindingView.loading.showLoading("正在切换" + bookListVos.get(itemPos).getName());
                    
                    try {
                        mMediaPlayer.reset();
                        mMediaPlayer.setDataSource(bookChapterVo.getChapterPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("json", "设置播放源异常");
                    }
                    mMediaPlayer.prepareAsync();
                } else {
                    bindingView.loading.showLoading("正在缓存" + bookListVos.get(itemPos).getName());
                    inSynthBool = true;
                    requestContentUrl(itemPos);
                }
            }
        });
        bindingView.ivNextChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the previous button: at the last chapter the increment is undone, so
                // itemPos stays at size minus 1.
                itemPos++;
                if (itemPos >= bookListVos.size()) {
                    itemPos--;
                    showToast("没有下一章了");
                    return;
                }
                for (int i = 0; i < bookListVos.size(); i++) {
                    if (itemPos == i) {
                        bookListVos.get(i).setSelect(true);
                    } else {
                        bookListVos.get(i).setSelect(false);
                    }
                }
                myAdapter.notifyDataSetChanged();
                //判断是否缓存到本地
                BookChapterVo bookChapterVo = BookRepository.getInstance().getBookChapterVo(bookListVos.get(itemPos).getChapterId());
                if (bookChapterVo != null && !TextUtils.isEmpty(bookChapterVo.getChapterPath()) && FileUtil.exist(bookChapterVo.getChapterPath())) {
                    
                    bindingView.loading.showLoading("正在切换" + bookListVos.get(itemPos).getName());
                    
                    try {
                        mMediaPlayer.reset();
                        mMediaPlayer.setDataSource(bookChapterVo.getChapterPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("json", "设置播放源异常");
                    }
                    mMediaPlayer.prepareAsync();
                } else {
                    bindingView.loading.showLoading("正在缓存" + bookListVos.get(itemPos).getName());
                    inSynthBool = true;
                    requestContentUrl(itemPos);
                }
            }
        });
        // The toggle follows isPlay rather than the player's state. Pausing sends PAUSE, which
        // sets pause so the refresh loop stops at its next tick, and starting clears pause and
        // sends START to restart that loop.
        bindingView.ivStart.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (isPlay) {
                    bindingView.ivStart.setImageResource(R.drawable.tingshu_bofang);
                    isPlay = false;
                    
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                        handler.sendEmptyMessage(PAUSE);
                    }
                } else {
                    isPlay = true;
                    bindingView.ivStart.setImageResource(R.drawable.tingshu_zanting);
                    mMediaPlayer.start();
                    pause = false;
                    handler.sendEmptyMessage(START);
                }
            }
        });
        
        // The seek bar works in percent from 0 to 100; handler case 1 and onStopTrackingTouch
        // convert between percent and milliseconds using sum.
        bindingView.seek.setMax(100);
        bindingView.seek.setOnSeekBarChangeListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
    }
    
    /**
     * Plays the file whose path onSynthesizeFinish just stored on the current item; unlike the
     * other paths, a setDataSource failure hides the loading view and returns without preparing.
     */
    public void init() {
        
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(bookListVos.get(itemPos).getChapterPath());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("json", "设置播放源异常");
            bindingView.loading.cancelLoading();
            return;
        }
        mMediaPlayer.prepareAsync();
    }
    
    private void requestBookList() {
        Rest.api()
                .chapters(bookId)
                .continueWith(new RestContinuation<List<BookChapterVo>>() {
                    @Override
                    public void onSuccess(List<BookChapterVo> data, String msg) {
                        if (!ListUtils.listIsEmpty(data)) {
                            // addAll appends to any chapters already held, and setAdapter is
                            // called only once data exists, so an empty response leaves the list
                            // without an adapter.
                            bookListVos.addAll(data);
                            bindingView.recyclerView.setAdapter(myAdapter);
                        }
                    }
    
                    @Override
                    public void onFinished() {
                        bindingView.loading.cancelLoading();
                    }
                });
    }
    
    /**
     * Binds rows straight from bookListVos, so every change to that list or its select flags needs
     * notifyDataSetChanged to show.
     */
    private class MyAdapter extends EasyAdapter<MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, using the application context.
            View root = View.inflate(getApplicationContext(), R.layout.book_list_chapter_item, null);
            MyViewHolder myViewHolder = new MyViewHolder(root);
            return myViewHolder;
        }
        
        @Override
        public void whenBindViewHolder(MyViewHolder holder, int position) {
            holder.tvBookChapterName.setTag(position);
            holder.tvBookChapterName.setText(bookListVos.get(position).getName());
            
            // The selected row shows the icon in bold at 18 (sp, the default unit of setTextSize
            // with a plain number); all other rows hide it and use 16 in normal style, and both
            // branches set every property because rows are recycled.
            if (bookListVos.get(position).getSelect()) {
                holder.ivIcon.setVisibility(View.VISIBLE);
                holder.tvBookChapterName.setTextSize(18);
                holder.tvBookChapterName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.ivIcon.setVisibility(View.GONE);
                holder.tvBookChapterName.setTextSize(16);
                holder.tvBookChapterName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        
        @Override
        public int getItemCount() {
            return bookListVos.size();
        }
    }
    
    /**
     * Looks up the two views once per row so that binding does not repeat findViewById.
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBookChapterName;
        private ImageView ivIcon;
        
        public MyViewHolder(View itemView) {
            super(itemView);
            tvBookChapterName = itemView.findViewById(R.id.tvBookChapterName);
            ivIcon = itemView.findViewById(R.id.ivIcon);
        }
    }
    
    
    /**
     * Last chosen playback speed, where 1.0 is normal; onPrepared applies it again whenever it
     * differs from 1.0.
     */
    private float speed = 1.0f;
    
    private final int REQUESTCODE = 101;
    private MediaPlayer mMediaPlayer = null;
    /**
     * When true, the once-per-second refresh stops rescheduling; message 0 and the start of a
     * seek-bar drag set it, and starting playback or ending a drag clears it.
     */
    private Boolean pause = false;
    /**
     * START and PAUSE are the what values of handler cases 1 and 0.
     */
    private int START = 1;
    private int PAUSE = 0;
    /**
     * Duration in milliseconds, set in onPrepared and 0 before the first preparation.
     */
    private int sum = 0;// 音频总时间
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            int currentTime;
            int rightTime;
            
            switch (msg.what) {
                case 0:// 暂停
                    pause = true;
                    break;
                case 1:// 刷新播放进度
                    currentTime = mMediaPlayer.getCurrentPosition();
                    double progress = currentTime;
                    double max = sum;
                    // Elapsed share in percent, for example 45000 ms of 180000 ms gives 25.
                    int prass = (int) (progress / (max * 1.0) * 100);
                    LatteLogger.d("current:" + currentTime);
                    LatteLogger.d("prass:" + prass);
                    bindingView.left.setText(FormatTime(currentTime / 1000));
                    bindingView.seek.setProgress(prass);
                    if (!pause) {
                        // Self-scheduling: each refresh posts the next one until pause is set or
                        // onDestroy removes all messages.
                        sendEmptyMessageDelayed(1, 1000);
                    }
                    
                    break;
                case 2:// 开始播放
                    // Runs after onPrepared, so the player is prepared and start is valid; the
                    // loading view is hidden and the refresh loop begins.
                    mMediaPlayer.start();
                    isPlay = true;
                    pause = false;
                    bindingView.loading.cancelLoading();
                    bindingView.ivStart.setImageResource(R.drawable.tingshu_zanting);
                    handler.sendEmptyMessage(START);
                    
                    break;
                case 3:
                    currentTime = mMediaPlayer.getCurrentPosition();
                    rightTime = currentTime;
                    bindingView.left.setText(FormatTime(rightTime / 1000));
                    break;
            }
        }
        
    };
    
    /**
     * The play button's record of whether audio is playing; message 2 and the button set it, and
     * onCompletion clears it when moving on to another chapter.
     */
    private boolean isPlay;
    
    /**
     * 进度条的监听
     *
     * @param seekBar  进度条
     * @param progress 时间
     * @param fromUser 是否是用户的。
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Setting pause stops the refresh loop, so it does not move the thumb while the user drags
        // it.
        handler.sendEmptyMessage(PAUSE);
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts percent back to milliseconds: sum 180000 with progress 25 gives 45000, after
        // which the loop is restarted.
        double progress = sum;// 歌曲总时间
        double progress2 = seekBar.getProgress();
        int postion = (int) (progress / 100.0 * progress2);
        pause = false;
        mMediaPlayer.seekTo(postion);
        handler.sendEmptyMessage(START);
    }
    
    
    @Override
    public void onPrepared(MediaPlayer mp) {
        // getDuration is valid here because preparation has finished; the right label shows the
        // total as mm:ss.
        sum = mMediaPlayer.getDuration();
        bindingView.right.setText(FormatTime(sum / 1000));
        // reset() brings the player back to normal speed, so another chosen speed is set again.
        if (speed != 1.0f) {
            changeplayerSpeed(speed);
        }
        // Playback starts through handler message 2 rather than directly, so the start, the flags
        // and the view updates happen together in one place.
        handler.sendEmptyMessage(2);
    }
    
    // 格式化时间
    private String FormatTime(int time) {
        // Turns seconds into zero-padded mm:ss, for example 125 gives "02:05"; minutes are not
        // capped, so 6000 gives "100:00".
        StringBuffer buffer = new StringBuffer();
        int minute = time / 60;
        int second = time % 60;
        if (minute < 10) {
            buffer.append("0");
        }
        buffer.append(String.valueOf(minute));
        buffer.append(":");
        if (second < 10) {
            buffer.append("0");
        }
        buffer.append(String.valueOf(second));
        return buffer.toString();
    }
    
    /**
     * Rewinds and shows the play icon, and then advances to the next chapter like the next button
     * does, unless a synthesis is in progress or this was the last chapter.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        //实现章节的自动跳转
        //将进度回撤到最开始
        bindingView.seek.setProgress(0);
        mMediaPlayer.seekTo(0);
        bindingView.ivStart.setImageResource(R.drawable.tingshu_bofang);
        
        //合成中不自动跳转下一章
        if (inSynthBool) {
            return;
        }
        
        isPlay = false;
        
        //修改当前播放的条目
        itemPos++;
        // At the last chapter the increment is undone, so itemPos stays valid and playback stops
        // there.
        if (itemPos >= bookListVos.size()) {
            itemPos--;
            showToast("没有下一章了");
            return;
        }
        
        
        LatteLogger.d("onCompletion + itemPos:" + itemPos);
        for (int i = 0; i < bookListVos.size(); i++) {
            if (itemPos == i) {
                bookListVos.get(i).setSelect(true);
            } else {
                bookListVos.get(i).setSelect(false);
            }
        }
        myAdapter.notifyDataSetChanged();
        //判断是否缓存到本地
        BookChapterVo bookChapterVo = BookRepository.getInstance().getBookChapterVo(bookListVos.get(itemPos).getChapterId());
        
        // As in the manual previous and next chapter paths, this check also tests that the
        // recorded file exists.
        if (bookChapterVo != null && !TextUtils.isEmpty(bookChapterVo.getChapterPath()) && FileUtil.exist(bookChapterVo.getChapterPath())) {
            
            bindingView.loading.showLoading("正在切换" + bookListVos.get(itemPos).getName());
            
            try {
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(bookChapterVo.getChapterPath());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("json", "设置播放源异常");
            }
            mMediaPlayer.prepareAsync();
        } else {
            bindingView.loading.showLoading("正在缓存" + bookListVos.get(itemPos).getName());
            requestContentUrl(itemPos);
        }
    }
    
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a context that is not an
     * activity; the three values go inside the nested bundle that dealIntent reads.
     */
    public static void launch(final Context context, String bookId, String bookName, String imageUrl) {
        final Intent intent = new Intent(context, ListenerBookListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_BOOKNAME, bookName);
        bundle.putString(ARGS_BOOK_IMAGEURL, imageUrl);
        bundle.putString(ARGS_BOOKID, bookId);
        intent.putExtra(ARGS_BUNDLE, bundle);
        context.startActivity(intent);
    }
    
    @Override
    protected void onDestroy() {
        // Pending messages are removed first so that the refresh loop cannot read the player after
        // it is released below.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The player is stopped if it is still playing, and released in every case when the
        // activity is destroyed.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            //关闭进度条
            handler.sendEmptyMessage(PAUSE);
            //关闭音乐
            mMediaPlayer.stop();
        }
        if (mMediaPlayer != null) {
            //释放资源
            mMediaPlayer.release();
        }
    }
}
