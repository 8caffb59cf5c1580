/*
 * Fetches recommended book cards from the REST API and shows each one as a CardFragment page in a
 * view pager that uses a shadow-and-scaling page transformer. It also loads the user's avatar. The
 * history button and the avatar open their screens directly when the account is signed in.
 * Otherwise they open the login screen first and go on only if login succeeds. loadData registers
 * the fragment on the default EventBus, so UserVo and LoginVo events redraw the avatar through
 * initView.
 */
package com.tornenor.client.fragment;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.activity.BaseFragment;
import com.tornenor.client.activity.HistoryListActivity;
import com.tornenor.client.activity.LoginActivity;
import com.tornenor.client.activity.LoginVo;
import com.tornenor.client.activity.OnLoginCallback;
import com.tornenor.client.activity.PersonCenterActivity;
import com.tornenor.client.adapter.adapter.CardFragment;
import com.tornenor.client.adapter.adapter.CardFragmentPagerAdapter;
import com.tornenor.client.adapter.adapter.ShadowTransformer;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.CardBean;
import com.tornenor.client.bean.user.UserVo;
import com.tornenor.client.databinding.HaokanFragmentBinding;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.UserUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class HaokanFragment extends BaseFragment<HaokanFragmentBinding> {

    @Override
    public void loadData() {
        // Registration is what lets the two onEventMainThread handlers below receive UserVo and
        // LoginVo posts.
        EventBus.getDefault().register(this);
        Rest.api().bookcardrec().continueWith(new RestContinuation<List<CardBean>>() {
            @Override
            public void onSuccess(List<CardBean> result, String msg) {
                // Each card becomes one page, built from its type and the bean itself; mFragments
                // is only ever appended to here.
                for (int i = 0; i < result.size(); i++) {
                    CardBean cardBean = result.get(i);
                    mFragments.add(CardFragment.newInstance(cardBean.getType(), cardBean));
                }
                CardFragmentPagerAdapter mCardAdapter = new CardFragmentPagerAdapter(getChildFragmentManager(), mFragments, DM.dpToPx(2.0F));
                // The transformer is given the same pager and adapter it is installed with below,
                // so both must exist before setPageTransformer.
                ShadowTransformer mCardShadowTransformer = new ShadowTransformer(bindingView.viewPager, mCardAdapter);
                mCardShadowTransformer.enableScaling(true);

                bindingView.viewPager.setAdapter(mCardAdapter);
                bindingView.viewPager.setPageTransformer(false, mCardShadowTransformer);
                // The limit equals the page count, so every card fragment stays attached while
                // swiping; with 5 cards, all 5 are kept.
                bindingView.viewPager.setOffscreenPageLimit(mFragments.size());
            }
        });
    }

    @Override
    public void loadListener() {
        // The history action runs from onDoubleClick of DoubleClickListener, not from a plain
        // click like the avatar's.
        bindingView.ivHistoryBtn.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                if (AccountManager.getSignState()) {
                    HistoryListActivity.launch(getActivity());
                }else {
                    LoginActivity.launch(getActivity(), new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean success) {
                            if (success) {
                                HistoryListActivity.launch(getActivity());
                            }
                        }
                    });
                }
            }
        });
        // initView runs once here to draw the avatar and attach its click handler; the event
        // handlers repeat it after user or login changes.
        initView();
    }

    @Subscribe
    public void onEventMainThread(UserVo userVo) {
        initView();
    }

    @Subscribe
    public void onEventMainThread(LoginVo loginVo) {
        initView();
    }

    private void initView() {
        // Disk caching is off so a changed avatar is fetched again; the same drawable covers
        // loading, a failed load and a null URL.
        GlideApp.with(BaseApplication.getContext()).load(UserUtil.getAvatarUrl())
            .circleCrop()
            .placeholder(R.drawable.morentouxiang)
            .error(R.drawable.morentouxiang)
            .fallback(R.drawable.morentouxiang)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(bindingView.ivUserAvatar);
        bindingView.ivUserAvatar.setOnClickListener((view) -> {
            if (AccountManager.getSignState()) {
                PersonCenterActivity.launch(getActivity());
            }else {
                LoginActivity.launch(getActivity(), new OnLoginCallback() {
                    @Override
                    public void onLogined(Activity activity, boolean success) {
                        if (success) {
                            PersonCenterActivity.launch(getActivity());
                        }
                    }
                });
            }
        });
    }


    /**
     * Card pages built in loadData and handed to the pager adapter.
     */
    private List<CardFragment> mFragments = new ArrayList<>();


    @Override
    public int setContent() {
        return R.layout.haokan_fragment;
    }
}
