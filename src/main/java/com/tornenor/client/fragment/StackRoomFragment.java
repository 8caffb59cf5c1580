/*
 * Builds a tabbed screen. Each loadData call fills a ViewPager with three child fragments and
 * binds it to a tab indicator. The first loadData call ever also shows a promotional dialog. If
 * the user is not signed in, that dialog's confirm button opens the login screen. After a
 * successful login it calls the vipfree endpoint, refreshes the cached user info in a second
 * request, and opens a success dialog. A one-shot flag in shared preferences is read and cleared
 * in loadData, and it is the only state that carries across launches.
 */
package com.tornenor.client.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.tornenor.client.R;
import com.tornenor.client.activity.BaseFragment;
import com.tornenor.client.activity.LoginActivity;
import com.tornenor.client.activity.OnLoginCallback;
import com.tornenor.client.activity.SearchActivity;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.bean.user.UserInfoBean;
import com.tornenor.client.databinding.FragmentStackRoomBinding;
import com.tornenor.client.ireader.utils.SharedPreUtils;
import com.tornenor.client.rest.Response;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class StackRoomFragment extends BaseFragment<FragmentStackRoomBinding> {
    /**
     * Pages backing the pager, in tab order. PagerAdapter keeps this same list reference and reads
     * position and count straight from it.
     */
    private List<com.tornenor.client.base.BaseFragment> list = new ArrayList<>();

    @Override
    public int setContent() {
        return R.layout.fragment_stack_room;
    }

    @Override
    public void loadListener() {
        // The search screen is launched with the application instance as its context rather than
        // the fragment's activity.
        bindingView.ivStackSearch.setOnClickListener(v -> SearchActivity.launch(BaseApplication.getInstance()));
    }

    @Override
    public void loadData() {
        // Pager setup runs on every loadData call, while the dialog below is guarded by the
        // preference flag.
        initData();
        //首次进入时弹出VIP提示
        if (SharedPreUtils.getInstance().getBoolean("vipdia", true)) {
            SharedPreUtils.getInstance().putBoolean("vipdia", false);
            createDialogSuccess(getActivity()).show();
        }
    }

    /*第一次进入提示*/
    private Dialog createDialogSuccess(final Context context) {

        // The dialog is made non-cancelable below, so back presses and outside touches do not
        // close it. It is dismissed only by the close icon or by the finish callback of the
        // vipfree request.
        final Dialog dialog = new Dialog(context, R.style.DialogTheme_transparent_bg);
        View view = View.inflate(context, R.layout.dialog_vip, null);
        Button confirm = (Button) view.findViewById(R.id.closeBtn);
        ImageButton ib = (ImageButton) view.findViewById(R.id.close);

        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is already signed in gets no action from this button. Otherwise login
                // is launched, and the rest of the flow runs only if login reports success.
                if (!AccountManager.getSignState()) {
                    LoginActivity.launch(getActivity(), new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean isSuccess) {
                            if (isSuccess) {
                                // On success this claims the free VIP, then starts an independent
                                // user-info refresh and shows the success dialog without waiting
                                // for that refresh.
                                Rest.api().vipfree()
                                        .continueWith(new RestContinuation<Object>() {
                                            @Override
                                            public void onSuccess(Object object, String msg) {
                                                Rest.api().getUserInfo().continueWith(new RestContinuation<UserInfoBean>() {
                                                    @Override
                                                    public void onSuccess(UserInfoBean user, String msg) {
                                                        UserUtil.refreshUserInfo(user);
                                                    }
                                                });
                                                final Dialog dialogsuccess = new Dialog(context, R.style.DialogTheme_transparent_bg);
                                                View viewsuccess = View.inflate(context, R.layout.dialog_vip_success, null);
                                                Button confirmsuccess = (Button) viewsuccess.findViewById(R.id.closeBtn);
                                                ImageButton ibsuccess = (ImageButton) viewsuccess.findViewById(R.id.closeIcon);
                                                ibsuccess.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialogsuccess.dismiss();
                                                    }
                                                });
                                                confirmsuccess.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialogsuccess.dismiss();
                                                    }
                                                });
                                                dialogsuccess.setContentView(viewsuccess);
                                                dialogsuccess.show();
                                            }

                                            @Override
                                            public void onFailed(Response response) {
                                                // The server's error message is shown as a toast;
                                                // the first dialog is still closed by onFinished.
                                                showToast(response.getErrmsg());
                                            }

                                            @Override
                                            public void onFinished() {
                                                // Runs after either outcome of vipfree and closes
                                                // the first dialog.
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        }
                    });
                }
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * Fixed-page adapter over the shared list: getItem returns the fragment at that index and
     * getCount returns the list's size. The list must therefore be filled before setAdapter is
     * called.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        private List<com.tornenor.client.base.BaseFragment> mList;

        public PagerAdapter(FragmentManager fm, List<com.tornenor.client.base.BaseFragment> list) {
            super(fm);
            this.mList = list;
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

    private void initData() {
        // A limit of 3 is more than the two neighbours any of the three pages can have, so all
        // three fragments stay alive while swiping.
        bindingView.viewPager.setOffscreenPageLimit(3);
        JingxuanFragment jingxuan = new JingxuanFragment();
        BoyFragment boyFragment = new BoyFragment();
        GirlFragment girlFragment = new GirlFragment();
        list.add(jingxuan);
        list.add(boyFragment);
        list.add(girlFragment);
        // Pages are hosted by the activity's fragment manager, not this fragment's child manager.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        bindingView.viewPager.setAdapter(new PagerAdapter(manager, list));
        // Binds the tab indicator to the pager. The page-change listener registered on it does
        // nothing in any callback.
        bindingView.include.twoLineIndicatorTab.setViewPager(bindingView.viewPager);
        bindingView.include.twoLineIndicatorTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

}
