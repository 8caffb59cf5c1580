/*
 * Shows a two-page screen: a ViewPager holding two list fragments, with a MagicIndicator tab strip
 * above it. initData first builds the fragments and attaches the pager adapter, then builds the
 * tab navigator. The navigator's tab count is read from the fragment list, so that order matters.
 * Tab titles come from CHANNELS by page index, tapping a tab moves the pager, and ViewPagerHelper
 * keeps the indicator in step with swipes.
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
import com.tornenor.client.databinding.ActivityTagDetailBinding;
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

public class TagDetailActivity extends BaseActivity<ActivityTagDetailBinding> {
    private PagerAdapter mPagerAdapter;
    private static final String[] CHANNELS = new String[]{"推荐", "最新"};
    /**
     * Tab titles by page index. getTitleView reads this for every index below mFragments.size(),
     * so it needs at least as many entries as there are fragments, or get throws
     * IndexOutOfBoundsException.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private AttentionListFragment mFragment1;
    private RecommendListFragment mFragment2;
    /**
     * Filled by initFragment and read by the navigator's getCount. PagerAdapter returns the two
     * fragment fields directly rather than reading this list.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    @Override
    public void setContentView()
    {
        setContentView(R.layout.activity_tag_detail);
    }

    @Override
    public void initData() {
        // Fragments must exist before initMagicIndicator runs, because the navigator's count is
        // mFragments.size(), which stays 0 until initFragment has run.
        initFragment();
        initMagicIndicator();
    }

    @Override
    public void initListener() {
        bindingView.ivBack.setOnClickListener((v)->{
            this.finish();
        });
    }

    private void initMagicIndicator() {
        bindingView.mMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the tabs evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mFragments == null ? 0 : mFragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                // Selected and unselected sizes are equal, so selection changes only the text
                // colour.
                simplePagerTitleView.setunSelectedSize(16);//字体大小
                simplePagerTitleView.setSelectedSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#110F0D"));

                // index is the tab's position, which matches the pager page because titles,
                // fragments and pages all follow the same order.
                simplePagerTitleView.setOnClickListener(v -> bindingView.viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 25dp width set below instead of the
                // title's width. The radius equals the line height, which rounds its ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The line's start and end edges use different easing curves during a page change.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF913C"));
                return indicator;
            }
        });
        bindingView.mMagicIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator lets ViewPager scroll and selection events drive the
        // indicator.
        ViewPagerHelper.bind(bindingView.mMagicIndicator, bindingView.viewPager);
    }

    /**
     * Creates each fragment only if it is missing, but appends both to mFragments on every call.
     * The navigator's tab count follows the size of that list.
     */
    private void initFragment()
    {
        if(mFragment1 == null)
        {
            mFragment1 = new AttentionListFragment();
        }
        if(mFragment2 == null)
        {
            mFragment2 = new RecommendListFragment();
        }
        mFragments.add(mFragment1);
        mFragments.add(mFragment2);
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        bindingView.viewPager.setAdapter(mPagerAdapter);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, TagDetailActivity.class);
        // NEW_TASK lets callers start this activity from any Context, including a non-Activity
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Positions 0 and 1 map to the two fields. getCount limits the pager to 2 pages, so
            // the pager never asks for a position that reaches the null branch.
            if (position == 0) {
                return mFragment1;
            }
            else if (position == 1) {
                return mFragment2;
            }
            else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

    }
}
