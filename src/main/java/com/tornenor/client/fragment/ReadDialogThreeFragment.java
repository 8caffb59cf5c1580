/*
 * A reader settings panel for font size, page-turn mode and volume-key page turning. initView
 * loads the current values from ReadSettingManager into the widgets before attaching listeners, so
 * showing the initial state fires no change callbacks. Font size and page mode changes go to the
 * PageLoader from the constructor. The volume-key flag is written straight to the settings
 * manager. The font size shown in mTvFont is the value each plus or minus click starts from.
 */
package com.tornenor.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tornenor.client.R;
import com.tornenor.client.fragment.base.BaseFragment;
import com.tornenor.client.ireader.PageLoader;
import com.tornenor.client.ireader.PageMode;
import com.tornenor.client.ireader.ReadSettingManager;

@SuppressLint("ValidFragment")
public class ReadDialogThreeFragment extends BaseFragment {
    private View view;
    private TextView mTvFont;
    private TextView mTvFontPlus;
    private TextView mTvFontMinus;
    RadioGroup mRgPageMode;
    RadioButton mRbSlide;
    RadioButton mRbScroll;
    RadioButton mRbNone;
    SwitchCompat mSwitchCompat;
    private boolean isVolumeTurnPage;
    /**
     * The text size read from settings at startup; later changes are tracked only in mTvFont's
     * text.
     */
    private int mTextSize;

    private ReadSettingManager mSettingManager;
    private PageMode mPageMode;
    private PageLoader mPageLoader;

    @SuppressLint("ValidFragment")
    public ReadDialogThreeFragment(PageLoader pageLoader) {
        mPageLoader = pageLoader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.read_dialog_three_item, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView(){
        mTvFont = view.findViewById(R.id.mTvFont);
        mTvFontPlus = view.findViewById(R.id.mTvFontPlus);
        mTvFontMinus = view.findViewById(R.id.mTvFontMinus);

        mRgPageMode = view.findViewById(R.id.mRgPageMode);
        mRbSlide = view.findViewById(R.id.mRbSlide);
        mRbScroll = view.findViewById(R.id.mRbScroll);
        mRbNone = view.findViewById(R.id.mRbNone);
        mSwitchCompat = view.findViewById(R.id.mSwitchCompat);

        mSettingManager = ReadSettingManager.getInstance();
        mTextSize = mSettingManager.getTextSize();
        // The number shown here is parsed back by the plus and minus buttons.
        mTvFont.setText(mTextSize+"");

        mPageMode = mSettingManager.getPageMode();
        isVolumeTurnPage = mSettingManager.isVolumeTurnPage();
        mSwitchCompat.setChecked(isVolumeTurnPage);
        // initPageMode runs before the radio group listener is attached, so checking the saved
        // mode does not call setPageMode.
        initPageMode();

        mTvFontMinus.setOnClickListener(v -> {
            //限制最小值
            int fontSize = Integer.valueOf(mTvFont.getText().toString());
            // Steps by 2 and rejects results below 30. Example: 30 shown gives 28, which is
            // rejected and leaves the text unchanged; 32 gives 30, which is applied.
            fontSize -= 2;
            if (fontSize < 30) return;

            mTvFont.setText(fontSize + "");
            mPageLoader.setTextSize(fontSize);
        });
        mTvFontPlus.setOnClickListener(v -> {
            //限制最大值
            int fontSize = Integer.valueOf(mTvFont.getText().toString());
            // Steps by 2 and rejects results above 80. Example: 78 gives 80, which is applied; 80
            // gives 82, which is rejected.
            fontSize += 2;
            if (fontSize > 80) return;

            mTvFont.setText(fontSize + "");
            mPageLoader.setTextSize(fontSize);
        });


        // 翻页模式
        mRgPageMode.setOnCheckedChangeListener((group, checkedId) -> {
            // SIMULATION is used whenever the checked id is none of the three buttons below.
            PageMode pageMode = PageMode.SIMULATION;
            switch (checkedId){
                case R.id.mRbSlide:
                    pageMode = PageMode.SLIDE;
                    break;
                case R.id.mRbScroll:
                    pageMode = PageMode.SCROLL;
                    break;
                case R.id.mRbNone:
                    pageMode = PageMode.NONE;
                    break;
            }
            mPageLoader.setPageMode(pageMode);
        });

        // 设置音量键翻页
        mSwitchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The listener flips the cached flag instead of reading isChecked, then writes the
            // flag back to the switch and saves it.
            if (isVolumeTurnPage){
                isVolumeTurnPage = false;
            }else {
                isVolumeTurnPage = true;
            }
            mSwitchCompat.setChecked(isVolumeTurnPage);
            mSettingManager.setVolumeTurnPage(isVolumeTurnPage);
        });
    }
    /**
     * Checks the button for SLIDE, NONE or SCROLL; any other mode leaves all three unchecked.
     */
    private void initPageMode(){
        switch (mPageMode){
            case SLIDE:
                mRbSlide.setChecked(true);
                break;
            case NONE:
                mRbNone.setChecked(true);
                break;
            case SCROLL:
                mRbScroll.setChecked(true);
                break;
        }
    }
}
