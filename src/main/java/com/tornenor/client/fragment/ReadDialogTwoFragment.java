/*
 * Builds a reading-settings panel where the user picks one of five page backgrounds and sets
 * screen brightness. The constructor takes the PageLoader and Activity it acts on. onCreateView
 * inflates the layout, binds views through ButterKnife and then runs initView. initView reads the
 * stored brightness, auto flag and style index from the ReadSettingManager singleton and wires
 * every control. Background clicks pass a PageStyle to the loader and call updateBg, which saves
 * the index and moves the highlight border. The minus and plus buttons, the seek bar and the auto
 * checkbox each pass a value to BrightnessUtils.setBrightness and store the new state in
 * ReadSettingManager.
 */
package com.tornenor.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenor.client.R;
import com.tornenor.client.fragment.base.BaseFragment;
import com.tornenor.client.ireader.PageLoader;
import com.tornenor.client.ireader.PageStyle;
import com.tornenor.client.ireader.ReadSettingManager;
import com.tornenor.client.ireader.utils.BrightnessUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Suppresses the lint check that fragments need a no-argument constructor, since the only
 * constructor here takes arguments.
 */
@SuppressLint("ValidFragment")
public class ReadDialogTwoFragment extends BaseFragment {


    private View view;
    private RecyclerView recyclerView;
    /**
     * Set once by the constructor; the background handlers send page styles to this loader.
     */
    private PageLoader mPageLoader;
    /**
     * Passed to every BrightnessUtils call made by the brightness controls.
     */
    private Activity mActivity;
    public ReadDialogTwoFragment(PageLoader loader, Activity context) {

        mPageLoader =loader;
        mActivity = context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.read_dialog_two_item, container,false);
        // Binding must happen before initView, because initView reads the bound fields and would
        // hit null views otherwise.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @BindView(R.id.civ_bg_black)
    CircleImageView civBgBlack;
    @BindView(R.id.civ_bg_green)
    CircleImageView civBgGreen;
    @BindView(R.id.civ_bg_red)
    CircleImageView civBgRed;
    @BindView(R.id.civ_bg_white)
    CircleImageView civBgWhite;
    @BindView(R.id.civ_bg_yellow)
    CircleImageView civBgYellow;
    @BindView(R.id.read_setting_cb_brightness_auto)
    CheckBox mCbBrightnessAuto;
    @BindView(R.id.read_setting_iv_brightness_minus)
    ImageView mIvBrightnessMinus;
    @BindView(R.id.read_setting_sb_brightness)
    SeekBar mSbBrightness;
    @BindView(R.id.read_setting_iv_brightness_plus)
    ImageView mIvBrightnessPlus;

    private ReadSettingManager mSettingManager;
    private boolean isBrightnessAuto;
    /**
     * Read once at start-up; the handlers later read the seek bar and checkbox instead of these
     * fields.
     */
    private int mBrightness;

    private void initView() {
        mSettingManager = ReadSettingManager.getInstance();
        // 亮度
        isBrightnessAuto = mSettingManager.isBrightnessAuto();
        mBrightness = mSettingManager.getBrightness();
        // Progress and checked state are set before any listener is attached, so restoring them
        // triggers no brightness write.
        mSbBrightness.setProgress(mBrightness);
        mCbBrightnessAuto.setChecked(isBrightnessAuto);

        // Highlights the stored background and writes the same index back to the settings.
        updateBg(ReadSettingManager.getInstance().getPageStyleIndex());
        civBgWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each index must match the case order in updateBg: 0 white, 1 yellow, 2 green, 3
                // black, 4 red.
                mPageLoader.setPageStyle(PageStyle.values()[0]);
                updateBg(0);
            }
        });

        civBgYellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageLoader.setPageStyle(PageStyle.values()[1]);
                updateBg(1);
            }
        });
        civBgGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageLoader.setPageStyle(PageStyle.values()[2]);
                updateBg(2);
            }
        });
        civBgBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageLoader.setPageStyle(PageStyle.values()[3]);
                updateBg(3);
            }
        });
        civBgRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageLoader.setPageStyle(PageStyle.values()[4]);
                updateBg(4);
            }
        });
        mIvBrightnessMinus.setOnClickListener(v -> {
            // The checkbox listener is already attached when this runs, so unchecking it first
            // applies the old progress and stores auto as false; then the new value is applied.
            if (mCbBrightnessAuto.isChecked()) {
                mCbBrightnessAuto.setChecked(false);
            }
            int progress = mSbBrightness.getProgress();
            progress = progress - 1;
            // At progress 0, minus gives -1 and returns with no change, though auto has already
            // been turned off.
            if (progress < 0) {
                return;
            }
            mSbBrightness.setProgress(progress);
            // Like the plus and drag paths, this changes the window brightness and stores the new
            // value in the settings.
            BrightnessUtils.setBrightness(mActivity, progress);
            ReadSettingManager.getInstance().setBrightness(progress);
        });
        mIvBrightnessPlus.setOnClickListener(v->{
            if (mCbBrightnessAuto.isChecked()) {
                mCbBrightnessAuto.setChecked(false);
            }
            int progress = mSbBrightness.getProgress();
            progress = progress + 1;
            // At getMax(), plus gives getMax()+1 and returns without change.
            if (progress > mSbBrightness.getMax()) {
                return;
            }
            mSbBrightness.setProgress(progress);
            BrightnessUtils.setBrightness(mActivity, progress);
            ReadSettingManager.getInstance().setBrightness(progress);
        });

        mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Left empty, so dragging gives no live preview; brightness is only applied and saved
            // when the finger lifts.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (mCbBrightnessAuto.isChecked()) {
                    mCbBrightnessAuto.setChecked(false);
                }
                BrightnessUtils.setBrightness(mActivity, progress);
                ReadSettingManager.getInstance().setBrightness(progress);
            }
        });
        mCbBrightnessAuto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // When checked, applies the value from BrightnessUtils.getScreenBrightness; when
                // unchecked, restores the seek bar progress. Only the flag is saved, not a
                // brightness value.
                BrightnessUtils.setBrightness(mActivity, BrightnessUtils.getScreenBrightness(mActivity));
            } else {
                BrightnessUtils.setBrightness(mActivity, mSbBrightness.getProgress());
            }
            ReadSettingManager.getInstance().setAutoBrightness(isChecked);
        });

    }


    /**
     * Saves the index, sets all five borders to a fully transparent colour (alpha 00), then gives
     * the selected circle the highlight colour. Any index other than 0 to 3 selects red, so a
     * stored 7 would highlight red.
     */
    private void updateBg(int sytle) {
        ReadSettingManager.getInstance().setPageStyleIndex(sytle);
        civBgWhite.setBorderColor(Color.parseColor("#00000000"));
        civBgYellow.setBorderColor(Color.parseColor("#00000000"));
        civBgGreen.setBorderColor(Color.parseColor("#00000000"));
        civBgBlack.setBorderColor(Color.parseColor("#00000000"));
        civBgRed.setBorderColor(Color.parseColor("#00000000"));
        switch (sytle) {
            case 0:
                civBgWhite.setBorderColor(Color.parseColor("#FF913C"));
                break;
            case 1:
                civBgYellow.setBorderColor(Color.parseColor("#FF913C"));
                break;
            case 2:
                civBgGreen.setBorderColor(Color.parseColor("#FF913C"));
                break;
            case 3:
                civBgBlack.setBorderColor(Color.parseColor("#FF913C"));
                break;
            default:
                civBgRed.setBorderColor(Color.parseColor("#FF913C"));
                break;

        }
    }
}
