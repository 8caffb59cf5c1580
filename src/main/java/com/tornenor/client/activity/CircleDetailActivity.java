/*
 * Shows one circle's page. initData reads the circle id from the launch bundle, builds the two tab
 * fragments and their title strip, then starts two independent requests: one fills the header from
 * the circle list, the other fills the member count and avatars. The loading view shown in
 * initData is cancelled only by the circle-list request. The publish and member rows open other
 * screens with the same circle id, and publishing sends users who are not signed in through login
 * first. Picture taps in the posts tab arrive as ImagePathEvent through EventBus and open the
 * image viewer, which is why initData registers the activity.
 */
package com.tornenor.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.CircleBean;
import com.tornenor.client.bean.CircleListVo;
import com.tornenor.client.bean.UserListBean;
import com.tornenor.client.databinding.LayoutCircleDetailsBinding;
import com.tornenor.client.event.ImagePathEvent;
import com.tornenor.client.fragment.DynamicListFragment;
import com.tornenor.client.fragment.XiaoshuoListFragment;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.Utils;
import com.tornenor.client.widgets.ColorFlipPagerTitleView;
import com.tornenor.client.widgets.SimplePagerTitleView;
import com.tornenor.client.widgets.WrapBorderPagerIndicator;
import com.tornenor.client.widgets.imagewatcher.ImageWatcher;
import com.tornenor.client.widgets.imagewatcher.ImageWatcherHelper;
import com.tornenor.client.widgets.imagewatcher.SimpleLoader;

import java.util.ArrayList;
import java.util.Arrays;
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
 * A circle: its header (cover, name, introduction, members), its posts and its books in two tabs,
 * and the publish button that writes a post into this circle. There is no circle-detail call, so
 * the header picks the circle by id from the list of all circles and the members from the member list.
 */
public class CircleDetailActivity extends BaseActivity<LayoutCircleDetailsBinding> {
    /**
     * Keys of the nested bundle that launch writes and initData reads back; both sides must use
     * the same pair.
     */
    private static final String ARGS_BUNDLE = "bundle";
    private static final String ARGS_CIRCLEID = "circleId";
    /**
     * Tab titles, read by index in getTitleView; they must keep the same order and count as the
     * fragments added in initFragment.
     */
    private static final String[] CHANNELS = new String[]{"动态", "小说"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Filled once by initFragment and read by both the pager adapter and the navigator adapter.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Set in initData before any fragment or request uses it.
     */
    private String circleId;

    @Override
    public void setContentView() {
        setContentView(R.layout.layout_circle_details);
    }

    @Override
    public void initData() {
        // The check stops a repeated initData from registering twice, which greenrobot EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData expects the bundle that launch puts in the intent; an intent without it fails
        // here.
        circleId = getIntent().getBundleExtra(ARGS_BUNDLE).getString(ARGS_CIRCLEID);
        // No call exists for joining a circle.
        bindingView.joinCircle.setVisibility(View.GONE);
        // The fragments must exist before the navigator is built, because its adapter takes the
        // tab count from mFragments.
        initFragment();
        initMagicIndicator();
        bindingView.loading.showLoading();
        // The two requests run side by side and fill different views, so their answers may come in
        // either order.
        requestCircle();
        requestUsers();
    }

    private void requestCircle() {
        Map<String, Object> params = new HashMap<>();
        // Only the first 300 circles are fetched; a circle outside them never matches, and the
        // header keeps its layout defaults.
        params.put("pageSize", 300);
        params.put("pageNum", 1);
        Rest.api().circlelist(params).continueWith(new RestContinuation<CircleBean>() {
            @Override
            public void onSuccess(CircleBean data, String message) {
                if (data == null || ListUtils.listIsEmpty(data.getRecords())) {
                    return;
                }
                for (CircleListVo circle : data.getRecords()) {
                    // Ids are compared with plain String equality, and each matching record is
                    // passed to showCircle.
                    if (circleId.equals(circle.getId())) {
                        showCircle(circle);
                    }
                }
            }

            @Override
            public void onFinished() {
                // The loading view is cancelled only here; the member request leaves it alone.
                bindingView.loading.cancelLoading();
            }
        });
    }

    private void showCircle(CircleListVo circle) {
        // The answer may come after the page has been left; Glide refuses a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        // The name goes both to the expanded header and to the toolbar title.
        bindingView.name.setText(circle.getName());
        bindingView.titleTv.setText(circle.getName());
        bindingView.jianjie.setText(circle.getDescription());
        // The one cover URL is loaded three times: centre-cropped for the backdrop and the circle
        // image, and circle-cropped for the avatar.
        GlideApp.with(this)
                .load(circle.getCoverImageUrl())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bindingView.backdrop);
        GlideApp.with(this)
                .load(circle.getCoverImageUrl())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bindingView.circleImage);
        GlideApp.with(this)
                .load(circle.getCoverImageUrl())
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bindingView.avatar);
    }

    /**
     * The member count and up to six member avatars.
     */
    private void requestUsers() {
        Map<String, Object> params = new HashMap<>();
        // Six members are asked for, one per avatar view; the total count comes from the same
        // answer.
        params.put("circleId", circleId);
        params.put("pageSize", 6);
        params.put("pageNum", 1);
        Rest.api().userlist(params).continueWith(new RestContinuation<UserListBean>() {
            @Override
            public void onSuccess(UserListBean data, String message) {
                // The answer may come after the page has been left; Glide refuses a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                ImageView[] avatars = {bindingView.avatar1, bindingView.avatar2, bindingView.avatar3,
                        bindingView.avatar4, bindingView.avatar5, bindingView.avatar6};
                // A null answer or a null record list counts as zero records, so all six avatars
                // are hidden. Example: a total of 42 with 4 records shows "42位成员", loads avatars 1
                // to 4 and hides 5 and 6.
                int size = data == null || data.getRecords() == null ? 0 : data.getRecords().size();
                bindingView.users.setText((data == null ? 0 : data.getTotal()) + "位成员");
                for (int i = 0; i < avatars.length; i++) {
                    // Views past the returned records are hidden rather than left showing an older
                    // image.
                    if (i < size) {
                        avatars[i].setVisibility(View.VISIBLE);
                        // The default head image stands in while loading, on error and for a null
                        // URL.
                        GlideApp.with(CircleDetailActivity.this)
                                .load(data.getRecords().get(i).getAvatarUrl())
                                .circleCrop()
                                .placeholder(R.drawable.morentouxiang)
                                .error(R.drawable.morentouxiang)
                                .fallback(R.drawable.morentouxiang)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(avatars[i]);
                    } else {
                        avatars[i].setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initFragment() {
        // Both tabs are filtered by this circle id; their order must match CHANNELS.
        mFragments.add(DynamicListFragment.newInstance(circleId));
        mFragments.add(XiaoshuoListFragment.newInstance(circleId));
        // FragmentPagerAdapter calls getItem only for a position whose fragment the manager does
        // not already hold, so the instances in the list are the ones shown.
        bindingView.viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setLeftPadding((int) DM.dpToPx(20));
        commonNavigator.setRightPadding((int) DM.dpToPx(20));
        // Tab count and titles both come from the same fragment list as the pager, so strip and
        // pages stay in step.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                // index ranges over getCount, that is over mFragments, so it must also be valid
                // for mDataList.
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setunSelectedSize(14);
                simplePagerTitleView.setSelectedSize(14);
                simplePagerTitleView.setPadding((int) DM.dpToPx(24), 0, (int) DM.dpToPx(24), 0);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#110F0D"));
                // Tapping a title moves the pager to the same index.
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
        // Forwards the pager's scroll and selection changes to the indicator, which passes them to
        // the navigator set just above.
        ViewPagerHelper.bind(bindingView.mMagicIndicator, bindingView.viewPager);
    }

    @Override
    public void initListener() {
        bindingView.ivBack.setOnClickListener(v -> finish());
        bindingView.circleMemberLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // Opens the member list for this circle.
                CircleUsersListActivity.launch(CircleDetailActivity.this, circleId);
            }
        });
        // The new post is published into this circle; the posts tab shows it at once.
        bindingView.btnPublish.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                if (AccountManager.getSignState()) {
                    // Signed-in users go straight to publishing; the others go through login and
                    // continue only when it reports success.
                    PublishActivity.launch(CircleDetailActivity.this, circleId);
                } else {
                    LoginActivity.launch(CircleDetailActivity.this, new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean logined) {
                            if (logined) {
                                PublishActivity.launch(CircleDetailActivity.this, circleId);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Single pictures of the posts (CircleDetailDelegate, type 1) open in the image viewer.
     */
    @Subscribe
    public void onEventMainThread(ImagePathEvent event) {
        // Other types are left to other listeners, such as the personal page's type 6.
        if (event.getType() != 1) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        SparseArray<ImageView> imageViews = new SparseArray<>();
        List<String> descs = new ArrayList<>();
        // The three lists are built index by index so URIs, views and descriptions line up; every
        // index maps to the one tapped ImageView, so the viewer opens and closes each picture
        // against that view.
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
                        Utils.setStatusBar(CircleDetailActivity.this, false, false);
                    }

                    @Override
                    public void dismiss(float x, float y) {
                        // The two-argument dismiss restores the status bar only when its two
                        // values are equal.
                        if (x == y) {
                            Utils.setStatusBar(CircleDetailActivity.this, false, false);
                        }
                    }
                })
                .show(event.getImageView(), imageViews, uris, descs, event.getPosition());
    }

    public static void launch(Context context, String circleId) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        // NEW_TASK lets callers start this page from a Context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_CIRCLEID, circleId);
        // The id travels inside a nested bundle under ARGS_BUNDLE, the shape initData reads.
        intent.putExtra(ARGS_BUNDLE, bundle);
        context.startActivity(intent);
    }

    /**
     * Serves the prebuilt fragments from mFragments instead of creating one per position.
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
