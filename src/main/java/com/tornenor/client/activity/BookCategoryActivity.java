/*
 * Hosts two BookCategoryFragment pages, created with the ids 10001 and 10002, in a ViewPager
 * linked to a two-tab indicator. initData builds the fragment list and hands that same list to the
 * inner FragmentPagerAdapter. initListener wires the back button to finish and attaches a
 * page-change listener whose callbacks do nothing.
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
import com.tornenor.client.fragment.BookCategoryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书分类
 */

public class BookCategoryActivity extends BaseActivity<ActivityCategoryStackBinding> {

    /**
     * Shared by reference with PagerAdapter, so its order is the page order: index 0 is the 10001
     * fragment and index 1 the 10002 one.
     */
    private List<BaseFragment> list = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_category_stack);
    }

    @Override
    public void initData() {
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        bindingView.viewPager.setOffscreenPageLimit(2);
        BookCategoryFragment bookCategoryFragment1 = BookCategoryFragment.newInstance(10001);
        BookCategoryFragment bookCategoryFragment2 = BookCategoryFragment.newInstance(10002);
        list.add(bookCategoryFragment1);
        list.add(bookCategoryFragment2);

        FragmentManager fm = getSupportFragmentManager();
        bindingView.viewPager.setAdapter(new PagerAdapter(fm, list));
        bindingView.include.twoLineIndicatorTabTwo.setViewPager(bindingView.viewPager);
    }

    @Override
    public void initListener() {
        bindingView.ivBack.setOnClickListener(view -> finish());
        // The listener is set on the indicator rather than directly on the ViewPager, and every
        // callback is empty.
        bindingView.include.twoLineIndicatorTabTwo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Serves fragments straight from the list it is given, so getCount and getItem follow that
     * list's current size and order.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> mList;

        public PagerAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            mList = list;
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

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity Context.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, BookCategoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
