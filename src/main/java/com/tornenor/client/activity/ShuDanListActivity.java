/*
 * Book-list screen with four tabs: a ViewPager of fragments alternating between
 * AttentionListFragment and RecommendListFragment, and a MagicIndicator strip whose titles come
 * from CHANNELS. initData builds the fragments first and the indicator second. The navigator
 * adapter counts tabs from mFragments and takes each title by the same index from mDataList, so
 * the two lists must stay the same length. ViewPagerHelper links the indicator to the pager so
 * swipes move the indicator, and a title click sets the pager's current item. The header offers a
 * back button and a button that opens CreateBookActivity.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.databinding.ActivityShudanListBinding;
import com.tornenor.client.fragment.AttentionListFragment;
import com.tornenor.client.fragment.RecommendListFragment;
import com.tornenor.client.widgets.ColorFlipPagerTitleView;
import com.tornenor.client.widgets.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ShuDanListActivity extends BaseActivity<ActivityShudanListBinding> {

    /**
     * Tab titles in display order; the title at index i labels the fragment at pager position i.
     */
    private static final String[] CHANNELS = new String[]{"最新", "最热", "男生", "女生"};

    /**
     * Fixed-size list backed by CHANNELS; its four entries match the four fragments.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<Fragment> mFragments = new ArrayList<>();
    private AttentionListFragment mFragment1;
    private RecommendListFragment mFragment2;
    private AttentionListFragment mFragment3;
    private RecommendListFragment mFragment4;

    private PagerAdapter mPagerAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_shudan_list);
    }

    @Override
    public void initData() {

        // Order matters: the navigator's getCount reads mFragments, so the list is filled before
        // initMagicIndicator runs.
        initFragment();
        initMagicIndicator();

    }

    @Override
    public void initListener() {

        bindingView.ivBack.setOnClickListener(view -> {
            finish();
        });
        bindingView.btnCreateBooklist.setOnClickListener(view -> {
            CreateBookActivity.launch(ShuDanListActivity.this);
        });
    }

    private void initMagicIndicator() {

        bindingView.mMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count follows mFragments, which holds 4 after initFragment;
                // mDataList.get(index) in getTitleView needs at least that many titles.
                return mFragments == null ? 0 : mFragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                // Selected and unselected sizes are both 16, so selecting a tab changes only its
                // color.
                simplePagerTitleView.setunSelectedSize(16);
                simplePagerTitleView.setSelectedSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#110F0D"));
                simplePagerTitleView.setOnClickListener(v -> {
                    bindingView.mViewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 25dp width set below instead of
                // matching the title width. The separate start and end interpolators let the two
                // ends of the line move at different rates between tabs.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF913C"));
                return indicator;
            }
        });
        bindingView.mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so it follows swipes.
        ViewPagerHelper.bind(bindingView.mMagicIndicator, bindingView.mViewPager);
    }

    private void initFragment() {

        /**
         * 初始化fragment
         */
        if (mFragment1 == null) {
            mFragment1 = new AttentionListFragment();
        }
        if (mFragment2 == null) {
            mFragment2 = new RecommendListFragment();
        }
        if (mFragment3 == null) {
            mFragment3 = new AttentionListFragment();
        }
        if (mFragment4 == null) {
            mFragment4 = new RecommendListFragment();
        }
        // The null checks reuse existing fragments, but these adds run on every call. A second
        // call would put each fragment in mFragments twice and double the navigator's tab count.
        mFragments.add(mFragment1);
        mFragments.add(mFragment2);
        mFragments.add(mFragment3);
        mFragments.add(mFragment4);


        // This adapter returns the fragment fields directly, not entries of mFragments.
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        bindingView.mViewPager.setAdapter(mPagerAdapter);


    }

    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 map to the first three fields; any other position, including 3,
            // returns mFragment4.
            if (position == 0) {
                return mFragment1;
            } else if (position == 1) {
                return mFragment2;
            } else if (position == 2) {
                return mFragment3;
            }
            return mFragment4;

        }

        @Override
        public int getCount() {
            // Fixed at 4 and independent of mFragments, so it matches the navigator only while
            // mFragments holds exactly four entries.
            return 4;
        }


    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, ShuDanListActivity.class);
        // NEW_TASK lets callers pass a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
