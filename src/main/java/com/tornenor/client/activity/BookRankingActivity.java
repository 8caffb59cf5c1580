/*
 * Builds a two-page ranking screen. initData creates two RankingListFragment instances from
 * different numeric arguments and adds them to the list field. It hands that list to the inner
 * PagerAdapter, which serves pages straight from it by index. The tab indicator is bound to the
 * same ViewPager so tabs and pages stay in step.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.base.BaseFragment;
import com.tornenor.client.databinding.ActivityCategoryStackBinding;
import com.tornenor.client.fragment.RankingListFragment;

import java.util.ArrayList;
import java.util.List;

public class BookRankingActivity extends BaseActivity<ActivityCategoryStackBinding> {
    private List<BaseFragment> list=new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_category_stack);
    }

    @Override
    public void initData() {
        // With only two pages, a limit of 2 keeps both fragments attached, so switching tabs does
        // not rebuild either one.
        bindingView.viewPager.setOffscreenPageLimit(2);

        RankingListFragment boyRankingFragment=RankingListFragment.newInstance(10001);
        RankingListFragment girlRankingFragment=RankingListFragment.newInstance(10002);
        // The order of adds sets the page order: the fragment from 10001 is position 0 and the one
        // from 10002 is position 1.
        list.add(boyRankingFragment);
        list.add(girlRankingFragment);

        FragmentManager fm=getSupportFragmentManager();

        bindingView.viewPager.setAdapter(new PagerAdapter(fm,list));
        bindingView.include.twoLineIndicatorTabTwo.setViewPager(bindingView.viewPager);
    }

    @Override
    public void initListener() {
        bindingView.ivBack.setOnClickListener(view -> finish());
        // All three callbacks are empty, so page changes trigger nothing beyond the indicator's
        // own behaviour.
        bindingView.include.twoLineIndicatorTabTwo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {

            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            public void onPageSelected(int arg0) {

            }

        });
    }



    /**
     * getItem returns the prebuilt instances from the shared list rather than creating new
     * fragments, and getCount follows the list's size.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> mList;

        public PagerAdapter(FragmentManager fm,List<BaseFragment> mList) {
            super(fm);
            this.mList=mList;
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }
    }

    public static void launch(Context context) {
        Intent starter = new Intent(context, BookRankingActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets launch be called with a non-Activity context, such as an
        // application context.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}
