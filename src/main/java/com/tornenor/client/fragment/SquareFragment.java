/*
 * Builds a screen with a two-page ViewPager and a MagicIndicator tab strip, plus a round avatar
 * button that opens the person-center screen, going through login first when needed. loadData
 * drives setup in this order: it registers with EventBus, fills the fragment list and pager
 * adapter, binds the indicator to the pager, and then loads the avatar. UserVo and LoginVo events
 * re-run initView so the avatar follows login changes. A sign-in flow shares the two Dialog fields
 * and the Handler. requestSignInfo fetches the status and shows a seven-day streak dialog if the
 * user has not signed in today; that dialog's button calls requestCode, which swaps it for a
 * success dialog that the Handler closes after 1200 ms.
 */
package com.tornenor.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.activity.BaseFragment;
import com.tornenor.client.activity.LoginActivity;
import com.tornenor.client.activity.LoginVo;
import com.tornenor.client.activity.OnLoginCallback;
import com.tornenor.client.activity.PersonCenterActivity;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.SignInfoVo;
import com.tornenor.client.bean.user.UserVo;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.client.databinding.FragmentSquareFourBinding;
import com.tornenor.client.listener.HideScrollListener;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.widgets.ColorFlipPagerTitleView;
import com.tornenor.client.widgets.SimplePagerTitleView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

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

public class SquareFragment extends BaseFragment<FragmentSquareFourBinding> implements HideScrollListener {

    /**
     * The tab titles are read by index in getTitleView. The navigator's tab count comes from
     * mFragments.size(), so that list must never hold more entries than this array has titles, or
     * mDataList.get(index) throws.
     */
    private static final String[] CHANNELS = new String[]{"推荐", "圈子"};
    /**
     * Arrays.asList returns a fixed-size list backed by CHANNELS, so adding to or removing from it
     * throws.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private RecommendListFragment mFragment1;
    private CircleFragment mFragment2;
    /**
     * This list only supplies the tab count to the indicator. The pager's own count is fixed at 2
     * by PagerAdapter.getCount and does not read this list.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private PagerAdapter mPagerAdapter;
    /**
     * dialogSuccess is created in requestCode and later closed by the Handler. deleteBookDialog is
     * created in requestSignInfo and closed by requestCode when the sign-in succeeds. Each field
     * holds only the most recently created dialog.
     */
    private Dialog dialogSuccess, deleteBookDialog;

    @Override
    public int setContent() {
        return R.layout.fragment_square_four;
    }

    @Override
    public void loadData() {
        // Registration comes before any view work, so UserVo or LoginVo events posted after
        // loadData reach the two onEventMainThread subscribers and refresh the avatar.
        EventBus.getDefault().register(this);
        if (UserUtil.getTokenBean() != null) {
            long expireTime = UserUtil.getTokenBean().getExpireDate();
            long beginTime = System.currentTimeMillis();
        }

        // initFragment must run before initMagicIndicator. It sets the pager adapter and fills
        // mFragments, which the navigator's getCount reads; it also means the pager exists with
        // its pages before ViewPagerHelper binds the indicator to it.
        initFragment();
        initMagicIndicator();

        initView();

        bindingView.ivSearchBtn.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {

            }
        });
    }

    @Override
    public void loadListener() {
    }

    private void initMagicIndicator() {
        bindingView.mMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // While the tab strip scrolls, the selected title is positioned at 0.65 of the navigator's
        // width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // If mFragments is null, the navigator shows zero tabs rather than failing.
                return mFragments == null ? 0 : mFragments.size();
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Normal and selected colours are set to the same value, so a selected title
                // differs from the others only by text size (20 instead of 14) and the line
                // indicator underneath.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));

                colorTransitionPagerTitleView.setunSelectedSize(14);
                colorTransitionPagerTitleView.setSelectedSize(20);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#110F0D"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#110F0D"));
                // Tapping a title moves the pager to that index. ViewPagerHelper then reports the
                // page change back to the indicator, so the tab strip and pager stay in step.
                colorTransitionPagerTitleView.setOnClickListener(v -> bindingView.viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below (25 dp, 3 dp high, with
                // 3 dp rounded ends) instead of matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The line's leading edge accelerates and its trailing edge decelerates with
                // factor 2, so the line stretches and then shrinks as it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FEE131"));
                return indicator;
            }
        });
        bindingView.mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator, so swiping pages
        // moves the underline and updates the selected title.
        ViewPagerHelper.bind(bindingView.mMagicIndicator, bindingView.viewPager);
    }

    private void initFragment() {
        // The null checks keep the same two fragment instances if this method runs again on the
        // same object, so the adapter always hands out the same pages.
        if (mFragment1 == null) {
            mFragment1 = new RecommendListFragment();
        }
        if (mFragment2 == null) {
            mFragment2 = new CircleFragment();
        }
        // The entries are appended on every call. The list starts empty, so after one call it
        // holds exactly [recommend page, circle page], in the same order as the titles.
        mFragments.add(mFragment1);
        mFragments.add(mFragment2);

        // The adapter uses getFragmentManager(), the manager that holds this fragment, rather than
        // a child manager; the two pages are added to that manager.
        mPagerAdapter = new SquareFragment.PagerAdapter(getFragmentManager());
        bindingView.viewPager.setAdapter(mPagerAdapter);

    }

    /**
     * A FragmentPagerAdapter keeps each created page inside the FragmentManager and calls getItem
     * only when no fragment is stored yet for that position.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // The order here must match CHANNELS: position 0 is the first title and position 1 the
            // second. Because getCount returns 2, no other position is requested, and the final
            // null is not reached.
            if (position == 0) {
                return mFragment1;
            } else if (position == 1) {
                return mFragment2;
            }
            return null;
        }

        @Override
        public int getCount() {
            // This count is fixed and separate from mFragments. Adding a page means changing this
            // value, getItem, CHANNELS and initFragment together.
            return 2;
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    /**
     * Both subscriber methods do the same thing: they re-run initView so the avatar image and its
     * click target match the current login state.
     */
    @Subscribe
    public void onEventMainThread(UserVo loginResultVo) {
        initView();
    }

    @Subscribe
    public void onEventMainThread(LoginVo loginResultVo) {//登录态变更
        initView();
    }

    private void initView() {

        // Loads the avatar as a circle. The placeholder shows while loading, the error image shows
        // on failure, and the fallback shows when the URL is null. The disk cache is turned off,
        // so a new image at the same URL is fetched again instead of being read from disk.
        GlideApp.with(BaseApplication.getContext())
                .load(UserUtil.getAvatarUrl())
                .circleCrop()
                .placeholder(R.drawable.morentouxiang)
                .error(R.drawable.morentouxiang)
                .fallback(R.drawable.morentouxiang)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(bindingView.ivUserAvatar);
        // setOnClickListener replaces any earlier listener, so calling initView again for each
        // event does not stack handlers.
        bindingView.ivUserAvatar.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // If already signed in, the user goes straight to the person-center screen.
                // Otherwise login opens first, and the callback opens the person-center screen
                // only when login reports success. On a failed or cancelled login, nothing more
                // happens.
                if (AccountManager.getSignState()) {
                    PersonCenterActivity.launch(getActivity());
                } else {
                    LoginActivity.launch(getActivity(), new OnLoginCallback() {

                        @Override
                        public void onLogined(Activity activity, boolean success) {
                            if (success) {
                                // This opens the person-center screen from the fragment's
                                // getActivity(), not from the activity passed into the callback.
                                PersonCenterActivity.launch(getActivity());
                            }
                        }
                    });
                }

            }
        });
    }

    //签到成功弹框
    private Dialog createDialogSuccess(Context context, SignInfoVo signInfoVo) {
        // The day count shown is one more than getBeforeSignCount(). For example, 2 days counted
        // before gives a title showing 3 days. The credit line adds getCreditPoint() after a fixed
        // prefix.
        final Dialog dialog = new Dialog(context, R.style.DialogTheme_transparent_bg);
        View contentView = View.inflate(context, R.layout.dialog_sign_in_success, null);
        TextView tvCreditsCount = (TextView) contentView.findViewById(R.id.tvCreditsCount);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.titleTv);
        tvCreditsCount.setText(String.valueOf("书豆 +" + signInfoVo.getCreditPoint()));
        tvTitle.setText(String.valueOf("你已连续签到" + (signInfoVo.getBeforeSignCount() + 1) + "天"));

        dialog.setContentView(contentView);
        return dialog;
    }

    //签到弹框
    private Dialog createDeleteBookDialog(Context context, SignInfoVo signInfoVo) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme_transparent_bg);

        // Touching outside does not close this dialog. It is closed only by the close button, or
        // by requestCode after a successful sign-in.
        dialog.setCanceledOnTouchOutside(false);

        View contentView = View.inflate(context, R.layout.dialog_sign_in, null);
        TextView dayOne = (TextView) contentView.findViewById(R.id.daySignOne);
        TextView dayTwo = contentView.findViewById(R.id.daySignTwo);
        TextView dayThree = contentView.findViewById(R.id.daySignThree);
        TextView dayFour = contentView.findViewById(R.id.daySignFour);
        TextView dayFive = contentView.findViewById(R.id.daySignFive);
        TextView daySix = contentView.findViewById(R.id.daySignSix);
        TextView daySeven = contentView.findViewById(R.id.daySignSeven);
        Button button = contentView.findViewById(R.id.button);
        View line1 = contentView.findViewById(R.id.line1);
        View line2 = contentView.findViewById(R.id.line2);
        View line3 = contentView.findViewById(R.id.line3);
        View line4 = contentView.findViewById(R.id.line4);
        View line5 = contentView.findViewById(R.id.line5);
        View line6 = contentView.findViewById(R.id.line6);
        // When today is already marked as signed in, the sign-in button is disabled, relabelled
        // and greyed out, so requestCode cannot run from this dialog.
        if (signInfoVo.getTodaySignIn() == 1) {
            button.setText("今日已签到");
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.shape_item_label_180_gray);
        }
        if (signInfoVo.getBeforeSignCount() == 1) {
            dayOne.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_1), null, null);
            dayOne.setCompoundDrawablePadding(5);
            dayOne.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            line1.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
        }
        if (signInfoVo.getBeforeSignCount() == 2) {
            dayOne.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_1), null, null);
            dayOne.setCompoundDrawablePadding(5);
            dayTwo.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_2), null, null);
            dayTwo.setCompoundDrawablePadding(5);
            dayOne.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayTwo.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            line1.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line2.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
        }
        if (signInfoVo.getBeforeSignCount() == 3) {
            dayOne.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_1), null, null);
            dayOne.setCompoundDrawablePadding(5);
            dayTwo.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_2), null, null);
            dayTwo.setCompoundDrawablePadding(5);
            dayThree.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_3), null, null);
            dayThree.setCompoundDrawablePadding(5);
            dayOne.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayTwo.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayThree.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            line1.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line2.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line3.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
        }
        if (signInfoVo.getBeforeSignCount() == 4) {
            dayOne.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_1), null, null);
            dayOne.setCompoundDrawablePadding(5);
            dayTwo.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_2), null, null);
            dayTwo.setCompoundDrawablePadding(5);
            dayThree.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_3), null, null);
            dayThree.setCompoundDrawablePadding(5);
            dayFour.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_4), null, null);
            dayFour.setCompoundDrawablePadding(5);
            dayOne.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayTwo.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayThree.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayFour.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            line1.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line2.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line3.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line4.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
        }
        if (signInfoVo.getBeforeSignCount() == 5) {
            dayOne.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_1), null, null);
            dayOne.setCompoundDrawablePadding(5);
            dayTwo.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_2), null, null);
            dayTwo.setCompoundDrawablePadding(5);
            dayThree.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_3), null, null);
            dayThree.setCompoundDrawablePadding(5);
            dayFour.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_4), null, null);
            dayFour.setCompoundDrawablePadding(5);
            dayFive.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_5), null, null);
            dayFive.setCompoundDrawablePadding(5);
            dayOne.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayTwo.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayThree.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayFour.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayFive.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            line1.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line2.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line3.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line4.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line5.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
        }
        if (signInfoVo.getBeforeSignCount() == 6) {
            dayOne.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_1), null, null);
            dayOne.setCompoundDrawablePadding(5);
            dayTwo.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_2), null, null);
            dayTwo.setCompoundDrawablePadding(5);
            dayThree.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_3), null, null);
            dayThree.setCompoundDrawablePadding(5);
            dayFour.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_4), null, null);
            dayFour.setCompoundDrawablePadding(5);
            dayFive.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_5), null, null);
            dayFive.setCompoundDrawablePadding(5);
            daySix.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_6), null, null);
            daySix.setCompoundDrawablePadding(5);
            dayOne.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayTwo.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayThree.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayFour.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayFive.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            daySix.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            line1.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line2.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line3.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line4.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line5.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line6.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
        }
        if (signInfoVo.getBeforeSignCount() == 7) {
            dayOne.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_1), null, null);
            dayOne.setCompoundDrawablePadding(5);
            dayTwo.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_2), null, null);
            dayTwo.setCompoundDrawablePadding(5);
            dayThree.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_3), null, null);
            dayThree.setCompoundDrawablePadding(5);
            dayFour.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_4), null, null);
            dayFour.setCompoundDrawablePadding(5);
            dayFive.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_5), null, null);
            dayFive.setCompoundDrawablePadding(5);
            daySix.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_6), null, null);
            daySix.setCompoundDrawablePadding(5);
            daySeven.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.yiqiandao_7), null, null);
            daySeven.setCompoundDrawablePadding(5);
            dayOne.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayTwo.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayThree.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayFour.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            dayFive.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            daySix.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            daySeven.setTextColor(getResources().getColor(R.color.cor_D6D3CD));
            line1.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line2.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line3.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line4.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line5.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
            line6.setBackgroundColor(getResources().getColor(R.color.cor_FBCE69));
        }
        // The close button only dismisses the dialog; it makes no request.
        ImageButton cancel = (ImageButton) contentView.findViewById(R.id.closeBtn);
        cancel.setOnClickListener(v -> dialog.dismiss());
        // The sign-in button starts the request but leaves this dialog open. requestCode dismisses
        // it only inside onSuccess, so on any other outcome the dialog stays on screen.
        button.setOnClickListener(v -> {
            requestCode();

        });
        dialog.setContentView(contentView);
        return dialog;
    }

    /**
     * Fetches today's sign-in status and caches it whatever its value. The streak dialog is
     * created, stored in deleteBookDialog and shown only when getTodaySignIn() is not 1. That
     * stored reference is what requestCode later dismisses.
     */
    private void requestSignInfo() {
        Rest.api().signinfo().continueWith(new RestContinuation<SignInfoVo>() {
            @Override
            public void onSuccess(final SignInfoVo vo, String msg) {
                DatabaseManager.getInstance().cacheSignInfo(vo);
                if (vo.getTodaySignIn() != 1) {
                    deleteBookDialog = createDeleteBookDialog(getActivity(), vo);
                    deleteBookDialog.show();
                }
            }
        });
    }

    /**
     * Only the success path is handled here. On success the steps run in this order: cache the new
     * status, refresh user info, close the streak dialog, show the success dialog, and schedule
     * its closing.
     */
    private void requestCode() {
        Rest.api().signin().continueWith(new RestContinuation<SignInfoVo>() {

            @Override
            public void onSuccess(SignInfoVo vo, String msg) {
                DatabaseManager.getInstance().cacheSignInfo(vo);

                UserUtil.requstUserInfo();
                // In the flow shown here, this callback is reached from the button of the dialog
                // that requestSignInfo stored in deleteBookDialog, so the field is set by the time
                // it is used.
                deleteBookDialog.dismiss();
                dialogSuccess = createDialogSuccess(getActivity(), vo);
                dialogSuccess.show();
                // Message 1 is the only value handleMessage acts on. After 1200 ms it dismisses
                // whatever dialog dialogSuccess refers to at that moment.
                handler.sendEmptyMessageDelayed(1, 1200);
            }
        });
    }

    // 消息 1：关闭签到成功弹框
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The no-argument Handler constructor binds it to the Looper of the thread that creates
        // this fragment, so the delayed message is handled on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Other message codes are passed to the superclass and otherwise ignored.
            if (msg.what == 1) {
                dialogSuccess.dismiss();
            }
        }
    };

}
