/*
 * Shows the signed-in user's own page. initData first draws the profile cached in UserUtil, then
 * builds the posts and circles tabs and the last-read row from the local read history. After that
 * it requests a fresh profile and the three latest collected books. A fresh profile is stored,
 * redrawn through showUser and posted on EventBus as a UserVo. Taps on the follow, fan, collection
 * and last-read rows open other screens, and single pictures from the posts tab arrive as
 * ImagePathEvent with type 6 and open the image viewer.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.CollectBookBean;
import com.tornenor.client.bean.CollectVo;
import com.tornenor.client.bean.HistoryReadBookVo;
import com.tornenor.client.bean.user.UserInfoBean;
import com.tornenor.client.bean.user.UserVo;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.client.databinding.LayoutPersonCenterBinding;
import com.tornenor.client.event.ImagePathEvent;
import com.tornenor.client.fragment.CircleListFragment;
import com.tornenor.client.fragment.PersonDynamicListFragment;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.util.Utils;
import com.tornenor.client.widgets.ColorFlipPagerTitleView;
import com.tornenor.client.widgets.SimplePagerTitleView;
import com.tornenor.client.widgets.WrapBorderPagerIndicator;
import com.tornenor.client.widgets.imagewatcher.ImageWatcher;
import com.tornenor.client.widgets.imagewatcher.ImageWatcherHelper;
import com.tornenor.client.widgets.imagewatcher.SimpleLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * The signed-in user's own page: profile header, follow and fan counts, the latest collected books,
 * the book read last, and the user's posts and circles in two tabs.
 */
public class PersonCenterActivity extends BaseActivity<LayoutPersonCenterBinding> {
    /**
     * Tab titles by index; they must match the order and count of the fragments added in
     * initFragment.
     */
    private static final String[] CHANNELS = new String[]{"动态", "圈子"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Set by showLastRead only when the history has entries; the read row's click tests it for
     * null.
     */
    private HistoryReadBookVo lastRead;

    @Override
    public void setContentView() {
        setContentView(R.layout.layout_person_center);
    }

    @Override
    public void initData() {
        // The check stops a repeated initData from registering twice, which greenrobot EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Following and private messages are for other users' pages only.
        bindingView.sixinLayout.setVisibility(View.GONE);
        // The cached profile is drawn at once so the header is filled while requestUserInfo runs;
        // without a cached user the header waits for that request.
        if (UserUtil.getUser() != null) {
            showUser(UserUtil.getUser().getUser());
        }
        initFragment();
        initMagicIndicator();
        // Reads the local history directly; it needs no request.
        showLastRead();
        // The profile and collection requests run side by side and fill different views, so either
        // may answer first.
        requestUserInfo();
        requestCollect();
    }

    private void showUser(UserVo user) {
        // The answer may come after the page has been left; Glide refuses a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        // The nickname goes both to the expanded header and to the toolbar title.
        bindingView.tvUserNick.setText(user.getNickname());
        bindingView.titleTv.setText(user.getNickname());
        bindingView.uid.setText("ID：" + user.getUserId());
        // The signature and the background image come from UserUtil, not from the UserVo argument.
        bindingView.qianming.setText(UserUtil.getSignature());
        bindingView.guanzhu.setText(String.valueOf(user.getFollowCount()));
        bindingView.fensi.setText(String.valueOf(user.getFollowerCount()));
        // loadAvatar has no destroyed check of its own; showUser, its only caller, checks first.
        loadAvatar(user.getAvatarUrl(), bindingView.imgUserAvatar);
        loadAvatar(user.getAvatarUrl(), bindingView.avatar);
        GlideApp.with(this)
                .load(UserUtil.getBackgroundImageUrl())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bindingView.backdrop);
    }

    private void loadAvatar(String url, ImageView view) {
        GlideApp.with(this)
                .load(url)
                .circleCrop()
                .placeholder(R.drawable.morentouxiang)
                .error(R.drawable.morentouxiang)
                .fallback(R.drawable.morentouxiang)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }

    /**
     * Refreshes the stored profile; the new UserVo is posted so the post list reloads its first
     * page.
     */
    private void requestUserInfo() {
        Rest.api().getUserInfo().continueWith(new RestContinuation<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data, String message) {
                if (data == null || data.getUser() == null) {
                    return;
                }
                // The store is refreshed before showUser, which reads the signature and background
                // through UserUtil.
                UserUtil.refreshUserInfo(data);
                showUser(data.getUser());
                EventBus.getDefault().post(data.getUser());
            }
        });
    }

    /**
     * The three latest collected books as covers; frames without a book are hidden.
     */
    private void requestCollect() {
        Map<String, Object> params = new HashMap<>();
        // Three records, one per cover frame below.
        params.put("pageSize", 3);
        params.put("pageNum", 1);
        Rest.api().bookfavorite(params).continueWith(new RestContinuation<CollectBookBean>() {
            @Override
            public void onSuccess(CollectBookBean data, String message) {
                // The answer may come after the page has been left; Glide refuses a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                // A null answer gives null records, which hides all three frames.
                List<CollectVo> records = data == null ? null : data.getRecords();
                View[] frames = {bindingView.image1, bindingView.image2, bindingView.image3};
                ImageView[] covers = {bindingView.collectImage1, bindingView.collectImage2, bindingView.collectImage3};
                for (int i = 0; i < frames.length; i++) {
                    // A frame shows only when its index has a record with a book. Example: two
                    // records, the second without a book, show image1 and hide image2 and image3.
                    if (records != null && i < records.size() && records.get(i).getBook() != null) {
                        frames[i].setVisibility(View.VISIBLE);
                        GlideApp.with(PersonCenterActivity.this)
                                .load(records.get(i).getBook().getBookImageUrl())
                                .centerCrop()
                                .placeholder(R.drawable.icon_default_bookimg)
                                .error(R.drawable.icon_default_bookimg)
                                .fallback(R.drawable.icon_default_bookimg)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(covers[i]);
                    } else {
                        // Hiding the frame, not just the cover, removes the empty slot from the
                        // row.
                        frames[i].setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The book read last on this device, from the read history.
     */
    private void showLastRead() {
        List<HistoryReadBookVo> history = DatabaseManager.getInstance().getHistoryReadBook();
        if (ListUtils.listIsEmpty(history)) {
            // With no history the row is hidden and lastRead stays null.
            bindingView.readLayout.setVisibility(View.GONE);
            return;
        }
        // Collections.max replaces its candidate only on a strictly greater readDate, so among
        // equal dates the earliest entry in the list wins. Example: dates 100, 300 and 200 select
        // the second entry.
        lastRead = Collections.max(history, (o1, o2) -> Long.compare(o1.getReadDate(), o2.getReadDate()));
        bindingView.readLayout.setVisibility(View.VISIBLE);
        // The row's label and book name are filled only when there is a book to show.
        bindingView.aa.setText("最近在读");
        bindingView.readBookName.setText(lastRead.getBookName());
    }

    private void initFragment() {
        // The id is read once here, and both tabs keep it for their own requests.
        long userId = UserUtil.getUserId();
        // Both tabs are filtered by the user's id; their order must match CHANNELS.
        mFragments.add(PersonDynamicListFragment.newInstance(userId));
        mFragments.add(CircleListFragment.newInstance(userId));
        // FragmentPagerAdapter calls getItem only for positions the manager does not already hold,
        // so the list's instances are the ones shown.
        bindingView.viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setLeftPadding((int) DM.dpToPx(20));
        commonNavigator.setRightPadding((int) DM.dpToPx(20));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One title per fragment, the same count the pager adapter reports.
                return mFragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                // Titles come from mDataList by the fragment index, so both lists must stay the
                // same length.
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setunSelectedSize(14);
                simplePagerTitleView.setSelectedSize(14);
                simplePagerTitleView.setPadding((int) DM.dpToPx(24), 0, (int) DM.dpToPx(24), 0);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#110F0D"));
                // Tapping a title moves the pager to that tab.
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
        // Pager scrolling and selection now drive the indicator, while title taps drive the pager.
        ViewPagerHelper.bind(bindingView.mMagicIndicator, bindingView.viewPager);
    }

    @Override
    public void initListener() {
        bindingView.ivBack.setOnClickListener(v -> finish());
        bindingView.guanzhuLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // The follow and fan rows open the same screen with the same user id and nickname;
                // only the third argument differs, 1 here and 2 for the fan row.
                AttentionOrFansActivity.launch(PersonCenterActivity.this, UserUtil.getUserId(), 1, UserUtil.getNickName());
            }
        });
        bindingView.fensiLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                AttentionOrFansActivity.launch(PersonCenterActivity.this, UserUtil.getUserId(), 2, UserUtil.getNickName());
            }
        });
        bindingView.bookLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // Opens the full collection list; the row itself shows at most three covers.
                CollectListActivity.launch(PersonCenterActivity.this);
            }
        });
        bindingView.readLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // lastRead is null when the history was empty, and then the tap does nothing.
                if (lastRead != null) {
                    // The book id is passed to the book page as a string.
                    BooksDetailActivity.launch(PersonCenterActivity.this, String.valueOf(lastRead.getBookId()));
                }
            }
        });
    }

    /**
     * Single pictures of the posts list (PersonDynamicDelegate type 6) open in the image viewer.
     */
    @Subscribe
    public void onEventMainThread(ImagePathEvent event) {
        // Only type 6 is handled here; the circle page listens for type 1.
        if (event.getType() != 6) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        SparseArray<ImageView> imageViews = new SparseArray<>();
        List<String> descs = new ArrayList<>();
        // The three lists are built index by index so URIs, views and descriptions line up; every
        // index maps to the one tapped ImageView.
        for (int i = 0; i < event.getImagePath().size(); i++) {
            uris.add(Uri.parse(event.getImagePath().get(i)));
            imageViews.put(i, event.getImageView());
            descs.add("");
        }
        // The status bar is switched for the viewer here and switched back by the dismiss
        // listener.
        Utils.setStatusBar(this, true, true);
        ImageWatcherHelper.with(this, new SimpleLoader())
                .setOnPictureDismissListener(new ImageWatcher.OnPictureDismissListener() {
                    @Override
                    public void dismiss() {
                        Utils.setStatusBar(PersonCenterActivity.this, false, false);
                    }

                    @Override
                    public void dismiss(float x, float y) {
                        // The two-argument dismiss restores the status bar only when its two
                        // values are equal.
                        if (x == y) {
                            Utils.setStatusBar(PersonCenterActivity.this, false, false);
                        }
                    }
                })
                .show(event.getImageView(), imageViews, uris, descs, event.getPosition());
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PersonCenterActivity.class);
        // NEW_TASK lets callers start this page from a Context that is not an activity; the page
        // needs no extras because it reads the user from UserUtil.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Serves the two fragments from mFragments by position instead of creating new ones.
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
            return mFragments.size();
        }
    }
}
