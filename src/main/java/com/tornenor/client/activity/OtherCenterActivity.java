/*
 * Shows another user's page from a numeric user id. initData hides the owner-only sections, shows
 * the id and a default follow state, builds the posts and circles tabs, then requests the user's
 * first post. That post supplies the name and avatar and, through a second request for its detail,
 * the follow flag kept in followUser. The follow and chat buttons both need a signed-in user.
 * Follow calls the follow or unfollow endpoint according to followUser and redraws through
 * showFollow; chat opens a one-to-one conversation with the name and avatar that requestUser
 * stored.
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
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.imsdk.TIMConversationType;
import com.tornenor.client.R;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.square.SquareBean;
import com.tornenor.client.bean.square.SquareDetailVo;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.databinding.LayoutPersonCenterBinding;
import com.tornenor.client.fragment.CircleListFragment;
import com.tornenor.client.fragment.OtherDynamicListFragment;
import com.tornenor.client.im.chat.ChatActivity;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.tuikit.modules.chat.base.ChatInfo;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.ColorFlipPagerTitleView;
import com.tornenor.client.widgets.SimplePagerTitleView;
import com.tornenor.client.widgets.WrapBorderPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Another user's page: their posts and circles in two tabs, follow / unfollow and a private chat.
 * There is no profile call for other users, so the name and avatar come from the user's latest post
 * and the follow state from that post's detail.
 */
public class OtherCenterActivity extends BaseActivity<LayoutPersonCenterBinding> {
    /**
     * Keys of the nested bundle shared by launch and initData.
     */
    private static final String ARGS_BUNDLE = "bundle";
    private static final String ARGS_USERID = "userId";
    private static final String[] CHANNELS = new String[]{"动态", "圈子"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Read from the launch bundle; Bundle.getLong gives 0 when the key is missing.
     */
    private long userId;
    /**
     * nickname and avatarUrl stay null until requestUser succeeds with at least one post.
     */
    private String nickname;
    private String avatarUrl;
    /**
     * 1 when the signed-in user follows this user, 0 otherwise.
     */
    private int followUser;

    @Override
    public void setContentView() {
        setContentView(R.layout.layout_person_center);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra(ARGS_BUNDLE);
        // initData expects the bundle that launch puts in the intent.
        userId = bundle.getLong(ARGS_USERID);
        // Editing, collections and reading belong to the user's own page.
        bindingView.btnEditData.setVisibility(View.GONE);
        bindingView.bookLayout.setVisibility(View.GONE);
        bindingView.readLayout.setVisibility(View.GONE);
        bindingView.guanzhuLayout.setVisibility(View.GONE);
        bindingView.fensiLayout.setVisibility(View.GONE);
        // The id is shown at once, before any request answers.
        bindingView.uid.setText("ID：" + userId);
        // With followUser still 0 this shows the follow label and icon until requestFollow
        // answers.
        showFollow();
        initFragment();
        initMagicIndicator();
        // The request starts last, after the views and tabs it touches are set up.
        requestUser();
    }

    private void requestUser() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // One record is enough: only the name, avatar and post id of the first post are used.
        params.put("pageSize", 1);
        params.put("pageNum", 1);
        Rest.api().postlist(params).continueWith(new RestContinuation<SquareBean>() {
            @Override
            public void onSuccess(SquareBean data, String message) {
                // For a user with no posts the name and avatar stay empty and followUser stays 0.
                if (data == null || ListUtils.listIsEmpty(data.getRecords())) {
                    return;
                }
                SquareListVo post = data.getRecords().get(0);
                nickname = post.getNickname();
                avatarUrl = post.getAvatarUrl();
                bindingView.tvUserNick.setText(nickname);
                bindingView.titleTv.setText(nickname);
                // Both avatar views get the same URL; loadAvatar drops the load once the page is
                // destroyed.
                loadAvatar(avatarUrl, bindingView.imgUserAvatar);
                loadAvatar(avatarUrl, bindingView.avatar);
                // The follow flag comes only from a post detail, so this second request waits for
                // the first post's id.
                requestFollow(post.getPostId());
            }
        });
    }

    private void requestFollow(String postId) {
        Rest.api().postdetail(postId).continueWith(new RestContinuation<SquareDetailVo>() {
            @Override
            public void onSuccess(SquareDetailVo data, String message) {
                if (data != null) {
                    // Stored so that attention picks follow or unfollow from the server's answer;
                    // showFollow treats any nonzero value as following.
                    followUser = data.getFollowUser();
                    showFollow();
                }
            }
        });
    }

    private void loadAvatar(String url, ImageView view) {
        // The answer may come after the page has been left; Glide refuses a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        GlideApp.with(this)
                .load(url)
                .circleCrop()
                .placeholder(R.drawable.morentouxiang)
                .error(R.drawable.morentouxiang)
                .fallback(R.drawable.morentouxiang)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }

    private void showFollow() {
        // Example: followUser 0 shows "关注" with the icon; 1 shows "已关注" and hides the icon.
        bindingView.btnAttention.setText(followUser == 0 ? "关注" : "已关注");
        bindingView.attentionIv.setVisibility(followUser == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Follows or unfollows by the current state; the state changes only when the server agrees.
     */
    private void attention() {
        // Only 0 sends a follow; any other value sends an unfollow.
        if (followUser == 0) {
            Rest.api().followuser(userId).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object result, String message) {
                    // The flag is set locally from the call's success, not reread from a post
                    // detail.
                    followUser = 1;
                    showFollow();
                }
            });
        } else {
            Rest.api().cancelfollowuser(userId).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object result, String message) {
                    followUser = 0;
                    showFollow();
                }
            });
        }
    }

    private void chat() {
        ChatInfo chatInfo = new ChatInfo();
        // A one-to-one conversation keyed by the user id written as a string.
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(String.valueOf(userId));
        // nickname and avatarUrl are null here if the post request has not answered or the user
        // has no posts.
        chatInfo.setChatName(nickname);
        chatInfo.setIconUrl(avatarUrl);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        startActivity(intent);
    }

    private void initFragment() {
        // Both tabs are filtered by this user id; their order must match CHANNELS.
        mFragments.add(OtherDynamicListFragment.newInstance(userId));
        mFragments.add(CircleListFragment.newInstance(userId));
        // The adapter hands out the fragments built just above, so the list must be filled before
        // it is set.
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
                // The strip has one title per fragment, the same count the pager adapter reports.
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
        // Pager scrolling and selection now drive the indicator, while title taps drive the pager,
        // so both stay in step.
        ViewPagerHelper.bind(bindingView.mMagicIndicator, bindingView.viewPager);
    }

    @Override
    public void initListener() {
        bindingView.ivBack.setOnClickListener(v -> finish());
        // Both actions need a signed-in user; a successful login carries on with the action.
        bindingView.guanzhuBtn.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                if (AccountManager.getSignState()) {
                    // Follows or unfollows at once for a signed-in user; otherwise attention runs
                    // only after a successful login.
                    attention();
                } else {
                    LoginActivity.launch(OtherCenterActivity.this, new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean logined) {
                            if (logined) {
                                attention();
                            }
                        }
                    });
                }
            }
        });
        // Chat goes through the same login gate as the follow button.
        bindingView.chatBtn.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                if (AccountManager.getSignState()) {
                    chat();
                } else {
                    LoginActivity.launch(OtherCenterActivity.this, new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean logined) {
                            if (logined) {
                                chat();
                            }
                        }
                    });
                }
            }
        });
    }

    public static void launch(Context context, long userId) {
        Intent intent = new Intent(context, OtherCenterActivity.class);
        // NEW_TASK lets callers start this page from a Context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The id is written as a long, and initData reads it with getLong, so both types must
        // match.
        bundle.putLong(ARGS_USERID, userId);
        intent.putExtra(ARGS_BUNDLE, bundle);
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
