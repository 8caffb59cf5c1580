/*
 * A reading-menu panel with catalog, previous chapter, next chapter, night-mode buttons and a
 * chapter progress bar. The three navigation buttons and the seek bar's release do no work
 * themselves; they post EventBus events for whoever subscribes. The night-mode button flips a
 * local flag, pushes it to the PageLoader from the constructor, and swaps its own icon. Owners
 * reach the progress bar through getSeekBar to set or read its position.
 */
package com.tornenor.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.tornenor.client.R;
import com.tornenor.client.event.OpenMenuEvent;
import com.tornenor.client.event.SkipChapterEvent;
import com.tornenor.client.event.StopTrackingTouchEvent;
import com.tornenor.client.fragment.base.BaseFragment;
import com.tornenor.client.ireader.PageLoader;
import com.tornenor.client.ireader.ReadSettingManager;
import com.tornenor.client.util.DoubleClickListener;

import de.greenrobot.event.EventBus;

@SuppressLint("ValidFragment")
public class ReadDialogOneFragment extends BaseFragment {
    private ImageView mTvCategory;
    private ImageView mTvPreChapter;
    private ImageView mTvNextChapter;
    private ImageView mTvNightMode;
    private SeekBar mSbChapterProgress;
    /**
     * Seeded from ReadSettingManager in initView, then toggled locally by the night-mode button.
     */
    private boolean isNightMode = false;
    private View view;
    private PageLoader mPageLoader;

    @SuppressLint("ValidFragment")
    public ReadDialogOneFragment(PageLoader pageLoader) {
        mPageLoader = pageLoader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.read_dialog_one_item, container, false);
        ButterKnife.bind(this, view);
        initView();
        // initData must run after initView because the listeners are attached to views that
        // initView looks up.
        initData();
        return view;
    }

    private void initView(){
        mTvCategory = view.findViewById(R.id.mTvCategory);
        mTvPreChapter = view.findViewById(R.id.mTvPreChapter);
        mTvNextChapter = view.findViewById(R.id.mTvNextChapter);
        mTvNightMode = view.findViewById(R.id.mTvNightMode);
        mSbChapterProgress = view.findViewById(R.id.mSbChapterProgress);
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        if (isNightMode) {
            // The icon shows yuedu_baitian while night mode is on and yuedu_yejian otherwise. The
            // same rule is repeated in the click handler below.
            mTvNightMode.setImageResource(R.drawable.yuedu_baitian);
        } else {
            mTvNightMode.setImageResource(R.drawable.yuedu_yejian);
        }
    }

    private void initData(){
        mTvCategory.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // 目录
                EventBus.getDefault().post(new OpenMenuEvent());
            }
        });
        mTvPreChapter.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // 上一章
                EventBus.getDefault().post(new SkipChapterEvent(1));
            }
        });
        mTvNextChapter.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // 下一章
                EventBus.getDefault().post(new SkipChapterEvent(2));
            }
        });

        // Dragging posts nothing; only releasing the thumb posts StopTrackingTouchEvent.
        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                EventBus.getDefault().post(new StopTrackingTouchEvent());
            }
        });
        mTvNightMode.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                if (isNightMode) {
                    isNightMode = false;
                } else {
                    isNightMode = true;
                }
                // The PageLoader receives the new mode before the icon is updated. isNightMode is
                // updated only here, not from the settings.
                mPageLoader.setNightMode(isNightMode);
                if (isNightMode) {
                    mTvNightMode.setImageResource(R.drawable.yuedu_baitian);
                } else {
                    mTvNightMode.setImageResource(R.drawable.yuedu_yejian);
                }
            }
        });
    }

    /**
     * Returns null until onCreateView has run initView.
     */
    public SeekBar getSeekBar() {
        return mSbChapterProgress;
    }
}
