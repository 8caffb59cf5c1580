/*
 * Drives the personal page: it shows a login entry or a profile entry depending on sign-in state,
 * and it fills the nickname, follow count, follower count and avatar from UserUtil's cached user
 * data. loadData registers for EventBus and sets up the first display, and loadListener attaches
 * click handlers that open the related activities. Actions that need a signed-in user either open
 * the login screen directly or open it with a callback, and that callback continues to the wanted
 * screen only when login succeeds. UserVo, PersonEvent and LoginVo events arrive on the main
 * thread and refresh the displayed data or switch between the signed-in and signed-out looks.
 */
package com.tornenor.client.fragment;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.activity.AttentionOrFansActivity;
import com.tornenor.client.activity.BaseFragment;
import com.tornenor.client.activity.CollectListActivity;
import com.tornenor.client.activity.LevelActivity;
import com.tornenor.client.activity.LoginActivity;
import com.tornenor.client.activity.LoginVo;
import com.tornenor.client.activity.OnLoginCallback;
import com.tornenor.client.activity.PersonCenterActivity;
import com.tornenor.client.activity.SettingActivity;
import com.tornenor.client.activity.XunzhangActivity;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.user.UserVo;
import com.tornenor.client.databinding.FragmentPersonalNewBinding;
import com.tornenor.client.event.PersonEvent;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.UserUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class PersonalFragment extends BaseFragment<FragmentPersonalNewBinding> {


    /**
     * Layout whose generated binding class is FragmentPersonalNewBinding and is reached through
     * bindingView.
     */
    @Override
    public int setContent() {
        return R.layout.fragment_personal_new;
    }

    @Override
    public void loadData() {
        // The check prevents a second registration if loadData runs again, because EventBus throws
        // when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (AccountManager.getSignState()) {
            bindingView.linearJumpLogin.setVisibility(View.GONE);
            bindingView.linearJumpModify.setVisibility(View.VISIBLE);
            initData();
        } else {
            bindingView.linearJumpLogin.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the profile entry's space in the layout while
            // signed out.
            bindingView.linearJumpModify.setVisibility(View.INVISIBLE);
        }

        bindingView.tvCategory.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
            }
        });

    }


    @Override
    public void loadListener() {
        bindingView.linearJumpModify.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                // Opens the profile screen only when signed in and a user object is cached, and
                // otherwise falls back to login.
                if (AccountManager.getSignState() && UserUtil.getUser() != null) {
                    PersonCenterActivity.launch(BaseApplication.getInstance());
                } else {
                    LoginActivity.launch(BaseApplication.getInstance());
                }
            }
        });

        bindingView.btnSetting.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                SettingActivity.launch(BaseApplication.getInstance());
            }
        });

        bindingView.linearJumpLogin.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                LoginActivity.launch(BaseApplication.getInstance());
            }
        });


        bindingView.guanzhuBtn.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                if (AccountManager.getSignState()) {
                    // The follow list uses type 1, and the follower handler below makes the same
                    // call with type 2.
                    AttentionOrFansActivity.launch(PersonalFragment.this.getActivity(),
                            UserUtil.getUserId(),
                            1,
                            UserUtil.getNickName());
                } else {
                    // After login the callback opens the list only when isLogin is true, so a
                    // failed or abandoned login does nothing.
                    LoginActivity.launch(getActivity(), new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean isLogin) {
                            if (isLogin) {
                                AttentionOrFansActivity.launch(PersonalFragment.this.getActivity(),
                                        UserUtil.getUserId(),
                                        1,
                                        UserUtil.getNickName());
                            }
                        }
                    });
                }
            }
        });


        bindingView.fensiLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                if (AccountManager.getSignState()) {
                    AttentionOrFansActivity.launch(PersonalFragment.this.getActivity(),
                            UserUtil.getUserId(),
                            2,
                            UserUtil.getNickName());
                } else {
                    LoginActivity.launch(getActivity(), new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean isLogin) {
                            if (isLogin) {
                                AttentionOrFansActivity.launch(PersonalFragment.this.getActivity(),
                                        UserUtil.getUserId(),
                                        2,
                                        UserUtil.getNickName());
                            }
                        }
                    });
                }
            }
        });

        // The level and badge screens open without a sign-in check.
        bindingView.dengjiLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                LevelActivity.launch(PersonalFragment.this.getActivity());
            }
        });

        bindingView.huizhangLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                XunzhangActivity.launch(PersonalFragment.this.getActivity());
            }
        });

        bindingView.tvBookList.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                // The collection list requires sign-in, using the same login-then-continue pattern
                // as the follow lists.
                if (AccountManager.getSignState()) {
                    CollectListActivity.launch(PersonalFragment.this.getActivity());
                } else {
                    LoginActivity.launch(getActivity(), new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean isLogin) {
                            if (isLogin) {
                                CollectListActivity.launch(PersonalFragment.this.getActivity());
                            }
                        }
                    });
                }
            }
        });
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(UserVo userVo) {
        // Both UserVo and PersonEvent simply reload the displayed values from UserUtil.
        initData();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(PersonEvent personEvent) {
        initData();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(LoginVo loginVo) {
        // loginType 2 switches to the signed-out look and zeroes both counts, while any other
        // value shows the profile entry and reloads the user data.
        if (loginVo.getLoginType() == 2) {
            bindingView.linearJumpLogin.setVisibility(View.VISIBLE);
            bindingView.linearJumpModify.setVisibility(View.INVISIBLE);
            bindingView.guanzhu.setText("0");
            bindingView.fensi.setText("0");
        } else {
            bindingView.linearJumpLogin.setVisibility(View.GONE);
            bindingView.linearJumpModify.setVisibility(View.VISIBLE);
            bindingView.tvUserNick.setText(UserUtil.getNickName());
            initData();
        }
    }

    /**
     * Reads every value from UserUtil's cached user, so it shows whatever was stored last and
     * makes no network request of its own.
     */
    private void initData() {
        bindingView.tvUserNick.setText(UserUtil.getNickName());
        bindingView.guanzhu.setText(UserUtil.getFollowCount());
        bindingView.fensi.setText(UserUtil.getFollowerCount());
        // Loads with the application context, so the request is not tied to this fragment's
        // lifecycle; the same default drawable covers loading, failure and a null URL, and
        // DiskCacheStrategy.ALL caches both the original and the circle-cropped image.
        GlideApp.with(BaseApplication.getInstance())
                .load(UserUtil.getAvatarUrl())
                .circleCrop()
                .placeholder(R.drawable.morentouxiang)
                .error(R.drawable.morentouxiang)
                .fallback(R.drawable.morentouxiang)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bindingView.imgUserAvatar);
    }


}
