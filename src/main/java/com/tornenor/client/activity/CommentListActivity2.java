/*
 * Shows a book's reviews in a two-tab pager. A title strip and a ViewPager both read the same
 * fragment list. initData takes the book id from the launch bundle, then builds the fragments
 * before the indicator so the indicator's count sees both pages. It then wires the page listener
 * and the publish control. The selected page index is kept in a field and passed to the comment
 * editor, which opens directly for signed-in users and through the login screen otherwise.
 */
package com.tornenor.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.tornenor.client.R;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.databinding.CommentList2Binding;
import com.tornenor.client.fragment.DynamicListFragment2;
import com.tornenor.client.fragment.DynamicListFragment3;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.widgets.ColorFlipPagerTitleView;
import com.tornenor.client.widgets.SimplePagerTitleView;
import com.tornenor.client.widgets.WrapBorderPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommentListActivity2 extends BaseActivity<CommentList2Binding> {
    /**
     * Tab labels; their order must match the order in which initFragment adds the fragments, and
     * mDataList sizes the pager adapter.
     */
    private static final String[] CHANNELS = new String[] { "推荐", "最新" };
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<Fragment> mFragments = new ArrayList<>();
    private DynamicListFragment2 mFragment1;
    private DynamicListFragment3 mFragment2;
    private PagerAdapter mPagerAdapter;
    private static final String ARGS_BUNDLE = "bundle";
    private static final String ARGS_BOOKNAME = "bookName";
    private static final String ARGS_AUTHORNAME = "authorName";
    private static final String ARGS_BOOKIMAGE = "bookImage";
    private static final String ARGS_BOOKID = "bookId";
    private String bookId;
    /**
     * Last page reported by onPageSelected; it stays 0 if the user never changes tabs, which
     * matches the pager's initial item.
     */
    private int position;

    @Override
    public void setContentView() {
        setContentView(R.layout.comment_list2);
    }

    @Override
    public void initData() {
        // Expects the bundle extra that launch puts in; an intent without that bundle fails here.
        bookId = getIntent().getBundleExtra(ARGS_BUNDLE).getString(ARGS_BOOKID);
        // initFragment must run before initMagicIndicator, because the navigator's getCount reads
        // mFragments.
        initFragment();
        initMagicIndicator();
        bindingView.include.topBar.setCenterTitle("书评");
        bindingView.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CommentListActivity2.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bindingView.publishComments.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // Signed-in users go straight to the editor with the current tab index; otherwise
                // login runs first and the editor opens only if the callback reports success.
                if (AccountManager.getSignState()) {
                    PublishCommentsActivity.launch(CommentListActivity2.this, bookId, position);
                } else {
                    LoginActivity.launch(CommentListActivity2.this, new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean logined) {
                            if (logined) {
                                PublishCommentsActivity.launch(CommentListActivity2.this, bookId, position);
                            }
                        }
                    });
                }
            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setLeftPadding((int) DM.dpToPx(20));
        commonNavigator.setRightPadding((int) DM.dpToPx(20));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count follows mFragments while the pager adapter counts mDataList;
                // both hold two entries here.
                return mFragments == null ? 0 : mFragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setunSelectedSize(14);
                simplePagerTitleView.setSelectedSize(14);
                simplePagerTitleView.setPadding((int) DM.dpToPx(24), 0, (int) DM.dpToPx(24), 0);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#110F0D"));
                // Tapping a title moves the pager to that tab's index.
                simplePagerTitleView.setOnClickListener(view -> bindingView.viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapBorderPagerIndicator indicator = new WrapBorderPagerIndicator(context);
                indicator.setVerticalPadding((int) DM.pxToDp(-50));
                indicator.setFillColor(Color.parseColor("#1A1A1A"));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        bindingView.mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // highlighted title follows swipes.
        ViewPagerHelper.bind(bindingView.mMagicIndicator, bindingView.viewPager);
    }

    @Override
    public void initListener() {
    }

    private void initFragment() {
        // Each fragment is created only if it is still null, with the first tab's list built from
        // the book id and the "hot" argument.
        if (mFragment1==null) {
            mFragment1 = DynamicListFragment2.newInstance(bookId, "hot");
        }
        if (mFragment2==null) {
            mFragment2 = DynamicListFragment3.newInstance(bookId);
        }
        // Each call appends both fragments again; getItem maps pager position 0 to the first tab
        // and 1 to the second.
        mFragments.add(mFragment1);
        mFragments.add(mFragment2);
        mPagerAdapter= new PagerAdapter(getSupportFragmentManager());
        bindingView.viewPager.setAdapter(mPagerAdapter);
    }

    /**
     * NEW_TASK allows starting from a non-Activity context; the book id is wrapped in a bundle
     * stored under ARGS_BUNDLE, which initData unwraps.
     */
    public static void launch(Context context, String bookId) {
        Intent intent = new Intent(context, CommentListActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_BOOKID,bookId);
        intent.putExtra(ARGS_BUNDLE,bundle);
        context.startActivity(intent);

    }

    /**
     * Returns the prebuilt instances from mFragments by position instead of creating fragments in
     * getItem.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the tab labels, so labels and mFragments must stay the same
            // length or getItem would index past mFragments.
            return mDataList.size();
        }
    }
}
