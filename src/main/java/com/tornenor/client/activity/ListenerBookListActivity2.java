/*
 * Lists a book's chapters and reads the chosen one aloud with batched speech synthesis. `launch`
 * packs the book id, name and cover URL into a bundle, and `initData` reads them back, loads the
 * chapter list and wires up the single-select list. A chapter is chosen by tapping it, by the
 * previous/next buttons, by the first press of play, or automatically when one finishes. Each
 * choice goes through `requestContentUrl`, which fetches the text, and then `speechSynth`, which
 * splits the text into pieces and queues them. Registered as the speech listener, the activity
 * drives a one-second handler tick for the elapsed-time display and counts finished pieces to
 * advance chapters. `itemPos`, `isPlay`, `pause`, `current` and the piece counters are shared by
 * the click handlers, the speech callbacks and the handler.
 */
package com.tornenor.client.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.BookChapterVo;
import com.tornenor.client.databinding.ActivityListenerBookBinding;
import com.tornenor.client.ireader.SpeakSettingDialog;
import com.tornenor.client.net.RestClient;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.LatteLogger;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.SpeakVoiceUtil;
import com.tornenor.client.util.SpeechListener;
import com.tornenor.client.widgets.EasyAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListenerBookListActivity2 extends BaseActivity<ActivityListenerBookBinding> implements SpeechListener {

    private MyAdapter myAdapter;
    /**
     * Filled once by `requestBookList`; the adapter reads it directly, and `itemPos` and `playPos`
     * index into it.
     */
    private List<BookChapterVo> bookListVos = new ArrayList<>();
    private SpeakSettingDialog speakSettingDialog;
    /**
     * Index of the chapter being requested or spoken; the previous/next buttons and `onFinish`
     * move it but keep it within 0..size-1.
     */
    private int itemPos = 0;//当前
    /**
     * Set to `itemPos` in `onStart`, so it only changes once speech actually begins; -1 means
     * nothing has started yet.
     */
    private int playPos = -1;//播放记录
    /**
     * While true, the handler's tick (what 1) runs once more and then stops rescheduling itself.
     */
    private Boolean pause = false;
    /**
     * Its value 1 is the handler's tick case, so sending START starts the elapsed-time counter;
     * PAUSE (0) only sets `pause`.
     */
    private int START = 1;
    private int PAUSE = 0;
    /**
     * Mirrors the play/pause icon: true shows the pause icon and means a press should pause.
     */
    private boolean isPlay;


    /**
     * Synthesizer speed 1..8, derived from the settings dialog's progress.
     */
    private int speed = 1;
    private final int REQUESTCODE = 101;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_listener_book);
    }


    /**
     * The argument is only null-checked; the values are read from `getIntent()`, under the keys
     * written by `launch`.
     */
    private void dealIntent(Intent intent) {
        if (intent != null) {
            Bundle bundle = getIntent().getBundleExtra(ARGS_BUNDLE);
            bookId = bundle.getString(ARGS_BOOKID);
            bookName = bundle.getString(ARGS_BOOKNAME);
            imageUrl = bundle.getString(ARGS_BOOK_IMAGEURL);
        }
    }

    @Override
    public void initData() {

        // Runtime permissions exist only from API 23, so older devices skip the request; the
        // answer arrives in `onRequestPermissionsResult`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int i = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (i == PackageManager.PERMISSION_DENIED)
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTCODE);
        }


        // `initListener` attaches a listener to this dialog, so it has to exist by then.
        speakSettingDialog = new SpeakSettingDialog(this);
        SpeakVoiceUtil.getInstance().setSpeechListener(this);
        // Cancelled in `requestBookList`'s `onFinished`, whether or not the request succeeded.
        bindingView.loading.showLoading();
        // Must run before `requestBookList`, which sends `bookId`.
        dealIntent(getIntent());
        requestBookList();
        // A span count of 1 lays the chapters out as a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        bindingView.recyclerView.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter();
        myAdapter.setSelectMode(EasyAdapter.SelectMode.SINGLE_SELECT);
        myAdapter.setOnItemSingleSelectListener((position, isChecked) -> {
            // Ignores a tap on the chapter already being spoken. Because `playPos` is only set in
            // `onStart`, tapping a chapter whose text is still loading requests it again.
            if (playPos == position)
                return;
            itemPos = position;
            bindingView.loading.showLoading("正在切换" + bookListVos.get(position).getName());
            requestContentUrl(position);
            isPlay = true;
            // Stops the play button's first-press path from requesting a chapter once one has been
            // picked here.
            isFisrt = false;
            bindingView.ivStart.setImageResource(R.drawable.tingshu_zanting);
            // Marks only the tapped chapter, so the adapter draws exactly one highlighted row.
            for (int i = 0; i < bookListVos.size(); i++) {
                if (position == i)
                    bookListVos.get(i).setSelect(true);
                else
                    bookListVos.get(i).setSelect(false);
            }
            myAdapter.notifyDataSetChanged();
        });

        bindingView.tvTitleName.setText(bookName);
        // Loads with the application context, and the same error drawable covers the loading,
        // failure and null-URL cases.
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
     * Two-step fetch: the API answers with a URL, and a plain GET on that URL returns the chapter
     * text. Empty text is dropped without calling `speechSynth`, so the loading indicator stays
     * up.
     */
    private void requestContentUrl(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookId", bookId);
        map.put("chapterId", bookListVos.get(position).getChapterId());
        Rest.api().getContent(map).continueWith(new RestContinuation<String>() {
            @Override
            public void onSuccess(String response, String message) {
                RestClient.builder()
                        .url(response)
                        .success(response1 -> {
                            if (!TextUtils.isEmpty(response1))  //行驶语音合成
                                speechSynth(response1);
                        }).build().get();
            }
        });
    }

    /**
     * The utterance id is the piece's index as a string, "0", "1", and so on.
     */
    private SpeechSynthesizeBag getSpeechSynthesizeBag(String synthText, String synthesizeBagId) {
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        speechSynthesizeBag.setText(synthText);
        speechSynthesizeBag.setUtteranceId(synthesizeBagId);
        return speechSynthesizeBag;
    }

    private void speechSynth(String extras) {
        // Estimates the duration as one second per five characters, measured before the chapter
        // name is prefixed. For example, 3000 characters give 600 seconds, shown as "10:00", and
        // 600 becomes the seek bar's maximum.
        int time = extras.length() / 5;
        bindingView.right.setText(formatTime(time));
        bindingView.seek.setMax(time);
        // Prefixing the chapter name makes it the first thing spoken.
        extras = bookListVos.get(itemPos).getName() + " , " + extras;
        LatteLogger.d(extras);
        // Stops whatever was playing so two chapters never overlap.
        SpeakVoiceUtil.getInstance().stop();
        // Cuts the text into pieces of at most 512 characters. For example, 1200 characters give
        // three pieces of 512, 512 and 176.
        List<String> list = Arrays.asList((StrUtil.split(extras, 512)));
        // `onFinish` counts finished pieces against this total to detect the end of the chapter.
        startSyntheSize2 = list.size();
        endSyntheSize2 = 0;
        // Drops any pending tick left over from the previous chapter before the counter restarts
        // at 0.
        if (handler != null)
            handler.removeMessages(1);
        current = 0;
        List<SpeechSynthesizeBag> speechSynthesizeBags = new ArrayList<SpeechSynthesizeBag>();
        for (int i = 0; i < list.size(); i++) {
            String synthText = list.get(i);
            String synthesizeBagId = i + "";
            speechSynthesizeBags.add(getSpeechSynthesizeBag(synthText, synthesizeBagId));
        }
        SpeakVoiceUtil.getInstance().batchSpeak(speechSynthesizeBags);
        bindingView.loading.cancelLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches only the storage request sent from `initData` with `REQUESTCODE`.
        if (requestCode == REQUESTCODE && permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            int grant = grantResults[0];
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {

        bindingView.tvSetSpeak.setOnClickListener(view -> speakSettingDialog.show());
        // Pauses speech and maps progress 0..6 to speed 1..7; any other value gives 8. For
        // example, progress 3 gives speed 4.
        speakSettingDialog.setOnProgressChangedListener(progress -> {
            SpeakVoiceUtil.getInstance().pause();
            switch (progress) {
                case 0:
                    speed = 1;
                    break;
                case 1:
                    speed = 2;
                    break;
                case 2:
                    speed = 3;
                    break;
                case 3:
                    speed = 4;
                    break;
                case 4:
                    speed = 5;
                    break;
                case 5:
                    speed = 6;
                    break;
                case 6:
                    speed = 7;
                    break;
                default:
                    speed = 8;
                    break;
            }
            SpeakVoiceUtil.getInstance().setSpeed(speed);
        });
        bindingView.ivBack.setOnClickListener(v -> finish());
        bindingView.tvBackListenerBook.setOnClickListener(view -> finish());
        // Moves the task to the background instead of finishing, so `onDestroy`, which destroys
        // the synthesizer, does not run.
        bindingView.tvBookRead.setOnClickListener(view -> moveTaskToBack(true));
        bindingView.ivPreChapter.setOnClickListener(view -> {
            // Decrements first and undoes it when the result is below 0, so the first chapter
            // keeps `itemPos` at 0.
            itemPos--;
            if (itemPos < 0) {
                showToast("没有上一章了");
                itemPos++;
                return;
            }
            isPlay = true;
            bindingView.ivStart.setImageResource(R.drawable.tingshu_zanting);
            bindingView.loading.showLoading("正在切换" + bookListVos.get(itemPos).getName());
            requestContentUrl(itemPos);
            for (int i = 0; i < bookListVos.size(); i++) {
                if (itemPos == i)
                    bookListVos.get(i).setSelect(true);
                else
                    bookListVos.get(i).setSelect(false);
            }
            myAdapter.notifyDataSetChanged();
        });

        bindingView.ivNextChapter.setOnClickListener(view -> {
            // Same clamping at the top end: going past the last index is undone before any request
            // is made.
            itemPos++;
            if (itemPos >= bookListVos.size()) {
                --itemPos;
                showToast("没有下一章了");
                return;
            }
            bindingView.loading.showLoading("正在切换" + bookListVos.get(itemPos).getName());
            isPlay = true;
            bindingView.ivStart.setImageResource(R.drawable.tingshu_zanting);
            requestContentUrl(itemPos);
            for (int i = 0; i < bookListVos.size(); i++) {
                if (itemPos == i)
                    bookListVos.get(i).setSelect(true);
                else
                    bookListVos.get(i).setSelect(false);
            }
            myAdapter.notifyDataSetChanged();
        });



        bindingView.ivStart.setOnClickListener(view -> {
            // Pause branch: sending PAUSE sets `pause` so the tick stops rescheduling.
            if (isPlay) {
                bindingView.ivStart.setImageResource(R.drawable.tingshu_bofang);
                isPlay = false;
                SpeakVoiceUtil.getInstance().pause();
                handler.sendEmptyMessage(PAUSE);
            } else {//开始播放
                isPlay = true;
                bindingView.ivStart.setImageResource(R.drawable.tingshu_zanting);
                SpeakVoiceUtil.getInstance().resume();
                // On the first press with no chapter picked yet, loads `itemPos` (0 unless a
                // button moved it). The emptiness check guards `get(itemPos)` when the list failed
                // to load.
                if (isFisrt && !bookListVos.isEmpty()) {
                    isFisrt = false;
                    bindingView.loading.showLoading("正在播放" + bookListVos.get(itemPos).getName());
                    requestContentUrl(itemPos);
                    for (int i = 0; i < bookListVos.size(); i++) {
                        if (itemPos == i)
                            bookListVos.get(i).setSelect(true);
                        else
                            bookListVos.get(i).setSelect(false);
                    }
                    myAdapter.notifyDataSetChanged();
                }
                pause = false;
                handler.sendEmptyMessage(START);
            }
        });
        // Consuming every touch makes the seek bar display-only, so its progress is driven solely
        // by the tick.
        bindingView.seek.setOnTouchListener((v, event) -> true);

    }

    /**
     * The adapter is attached only when chapters arrive, so an empty response leaves the list
     * without an adapter.
     */
    private void requestBookList() {
        Rest.api().chapters(bookId).continueWith(new RestContinuation<List<BookChapterVo>>() {
            @Override
            public void onSuccess(List<BookChapterVo> response, String message) {
                if (!ListUtils.listIsEmpty(response)) {
                    bookListVos.addAll(response);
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
     * Fires for each piece; removing START first keeps a single tick chain running instead of one
     * more per piece.
     */
    @Override
    public void onStart(Context context, String utteranceId) {
        handler.removeMessages(START);
        handler.sendEmptyMessage(START);
        pause = false;
        playPos = itemPos;
    }

    @Override
    public void onProgress(Context context, String utteranceId, int length) {
    }

    /**
     * Total number of pieces queued by `speechSynth` for the current chapter.
     */
    int startSyntheSize2;
    /**
     * Pieces finished so far; it is reset when it reaches the total and again in `speechSynth`.
     */
    int endSyntheSize2;

    /**
     * When the finished count reaches the total, the chapter is done. For example, with three
     * pieces, the third call moves on to the next chapter.
     */
    @Override
    public void onFinish(Context context, String utteranceId) {
        endSyntheSize2 += 1;
        if (startSyntheSize2 == endSyntheSize2) {
            itemPos++;
            endSyntheSize2 = 0;
            current = 0;
            // Stops the tick before moving on; `speechSynth` restarts the counter for the next
            // chapter.
            handler.sendEmptyMessage(PAUSE);

            // After the last chapter, `itemPos` is restored and playback simply ends.
            if (itemPos >= bookListVos.size()) {
                --itemPos;
                showToast("没有下一章了");
                return;
            }
            isPlay = true;
            bindingView.ivStart.setImageResource(R.drawable.tingshu_zanting);
            // Message 4 only refreshes the list highlight to the new `itemPos`.
            handler.sendEmptyMessage(4);
            requestContentUrl(itemPos);
        }
    }

    @Override
    public void onInitFinish() {

    }

    @Override
    public void onError(Context context, String utteranceId, SpeechError speechError) {

    }

    /**
     * Elapsed seconds for the current chapter, shown as text on the left and as the seek bar's
     * progress.
     */
    int current;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Case 1 is the self-rescheduling one-second tick. Case 2 has no break, so it also
            // runs case 4's highlight refresh. Case 0 sets `pause`.
            switch (msg.what) {
                case 1:
                    current = current + 1;
                    bindingView.left.setText(formatTime(current));
                    bindingView.seek.setProgress(current);
                    if (!pause)
                        handler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 2://开始
                    isPlay = true;
                    pause = false;
                    bindingView.loading.cancelLoading();
                    bindingView.ivStart.setImageResource(R.drawable.tingshu_zanting);
                    handler.sendEmptyMessage(START);
                case 4:
                    for (int i = 0; i < bookListVos.size(); i++) {
                        if (itemPos == i)
                            bookListVos.get(i).setSelect(true);
                        else
                            bookListVos.get(i).setSelect(false);
                    }
                    myAdapter.notifyDataSetChanged();
                    break;
                case 0:
                    pause = true;
                    break;
            }
        }
    };

    /**
     * Gives "mm:ss" with two-digit padding. For example, 125 gives "02:05"; minutes are not
     * capped, so 6000 gives "100:00".
     */
    private String formatTime(int time) {
        StringBuffer stringBuffer = new StringBuffer();
        int min = time / 60;
        int sec = time % 60;
        if (min < 10)
            stringBuffer.append("0");
        stringBuffer.append(String.valueOf(min));
        stringBuffer.append(":");
        if (sec < 10)
            stringBuffer.append("0");
        stringBuffer.append(String.valueOf(sec));
        return stringBuffer.toString();
    }


    /**
     * Row count and contents come straight from `bookListVos`, so every list change must be
     * followed by a notify call.
     */
    private class MyAdapter extends EasyAdapter<MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the row's root layout parameters are not applied from
            // the RecyclerView.
            View view = View.inflate(getApplicationContext(), R.layout.book_list_chapter_item, null);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void whenBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.tvBookChapterName.setTag(position);
            holder.tvBookChapterName.setText(bookListVos.get(position).getName());
            // The selected row shows the icon with 18sp bold text; the others hide it and use 16sp
            // normal text. Both branches set every property, which keeps recycled rows from
            // carrying over a stale style.
            if (bookListVos.get(position).getSelect()) {
                holder.ivIcon.setVisibility(View.VISIBLE);
                holder.tvBookChapterName.setTextSize(18);
                holder.tvBookChapterName.setTypeface(Typeface.defaultFromStyle((Typeface.BOLD)));
            } else {
                holder.ivIcon.setVisibility(View.GONE);
                holder.tvBookChapterName.setTextSize(16);
                holder.tvBookChapterName.setTypeface(Typeface.defaultFromStyle((Typeface.NORMAL)));
            }
        }


        @Override
        public int getItemCount() {
            return bookListVos.size();
        }

    }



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
     * Bundle keys shared by `launch`, which writes them, and `dealIntent`, which reads them.
     */
    private static final String ARGS_BOOK_IMAGEURL = "imageUrl";
    private static final String ARGS_BOOKID = "bookId";
    private static final String ARGS_BOOKNAME = "bookName";
    private static final String ARGS_BUNDLE = "bundle";
    private String bookId;
    private String bookName;
    private String imageUrl;
    /**
     * True until a chapter is requested by a tap or by the first press of play.
     */
    private boolean isFisrt = true;

    /**
     * `FLAG_ACTIVITY_NEW_TASK` allows starting from a non-activity context such as the
     * application.
     */
    public static void launch(Context context, String bookId, String bookName, String imageUrl) {
        Intent intent = new Intent(context, ListenerBookListActivity2.class);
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
        super.onDestroy();
        // Clearing all messages stops the tick from touching views after the activity is gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        SpeakVoiceUtil.getInstance().Destroy();
    }

}
