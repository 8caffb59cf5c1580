/*
 * Builds the circle home screen: a ViewPager of list pages with a scrolling tab strip above it,
 * both created only after the circle type list comes back from the server. onCreateView inflates
 * the layout, and initView starts the request. Its success callback puts a fixed "我的" entry with
 * id "0" in front of the server types, then initFragment builds one page per entry and
 * initMagicIndicator builds one tab per page. Pages and tabs are both indexed by position in
 * mCicleTypeList, so that list, mFragments and the tab count must keep the same length and order.
 */
package com.tornenor.client.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.tornenor.client.R;
import com.tornenor.client.bean.CircleTypeBean;
import com.tornenor.client.fragment.base.BaseFragment;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DM;
import com.tornenor.client.widgets.ColorFlipPagerTitleView;
import com.tornenor.client.widgets.SimplePagerTitleView;
import com.tornenor.client.widgets.WrapBorderPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 圈子首页
 */

public class CircleFragment extends BaseFragment {

    private View view;
    private ViewPager viewPager;
    private CircleMineListFragment mFragment1;

    private MagicIndicator mMagicIndicator;
    /**
     * Type entries in tab order. Index 0 is the local "我的" entry, and the rest are copied from the
     * server response.
     */
    private List<CircleTypeBean>  mCicleTypeList=new ArrayList<>();
    /**
     * Pages matching mCicleTypeList one to one. Position 0 is the mine list, and each later
     * position is a hot list for that entry's type id.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private PagerAdapter mPagerAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.circle_layout, container, false);
        initView();
        return view;
    }

    private void initView() {
        viewPager = view.findViewById(R.id.viewPager);
        mMagicIndicator = view.findViewById(R.id.mMagicIndicator);

        getCircleTypeList();
    }
    private void getCircleTypeList(){
        Rest.api().circletype().continueWith(new RestContinuation<List<CircleTypeBean>>() {

            @Override
            public void onSuccess(List<CircleTypeBean> data, String message) {
                // Inserted at index 0 so the mine tab comes first, and initFragment skips this
                // entry when it creates hot lists. For example, server types A and B become [我的,
                // A, B], which gives three tabs.
                data.add(0,new CircleTypeBean("0","我的"));
                mCicleTypeList.addAll(data);

                // Pages must exist before the indicator is built, because the navigator's getCount
                // reads mFragments.
                initFragment();

                initMagicIndicator();
            }
        });
    }
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Makes the tab strip scroll so the selected tab sits about 35 percent of the way across
        // its width.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setLeftPadding((int)DM.dpToPx(20));
        commonNavigator.setRightPadding((int)DM.dpToPx(20));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mFragments == null ? 0
                        : mFragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                // index also addresses mCicleTypeList, which lines up with mFragments because both
                // were filled from the same entries in the same order.
                simplePagerTitleView.setText(mCicleTypeList.get(index).getName());
                // The size is 14 both selected and unselected, so only the colour changes when a
                // tab is selected.
                simplePagerTitleView.setunSelectedSize(14);
                simplePagerTitleView.setSelectedSize(14);
                simplePagerTitleView.setPadding((int)DM.dpToPx(24),0,(int)DM.dpToPx(24),0);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#110F0D"));
                // Tapping a tab switches the pager. The other direction, pager to tab, comes from
                // ViewPagerHelper.bind below.
                simplePagerTitleView.setOnClickListener(v ->  viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapBorderPagerIndicator indicator = new WrapBorderPagerIndicator(context);
                indicator.setVerticalPadding((int)DM.pxToDp(-50));
                indicator.setFillColor(Color.parseColor("#1A1A1A"));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlight
        // follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, viewPager);
    }

    private void initFragment() {
        if(mFragment1==null) {
            mFragment1 = new CircleMineListFragment();
        }
        mFragments.add(mFragment1);

       // Starts at 1 because entry 0 is the local mine entry, which mFragment1 already covers.
       // With types [我的, A, B] this adds hot lists for A and B.
       for(int i=1;i<mCicleTypeList.size();i++){
           CircleTypeBean circleTypeBean=mCicleTypeList.get(i);
           mFragments.add(CircleHotListFragment.newInstance(circleTypeBean.getId()));
       }
        // The adapter is attached only after mFragments is filled, since it serves its pages from
        // that list.
        mPagerAdapter = new PagerAdapter(getFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Serves pages from mFragments. FragmentPagerAdapter calls getItem only when the fragment
     * manager does not already hold the fragment for that position.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Counts type entries rather than fragments. The two sizes match because initFragment
            // adds exactly one page per entry.
            return mCicleTypeList.size();
        }
    }
}
