/*
 * Loads tag groups from the server into two non-scrolling three-column grids, sending channel
 * "10001" to boyList and every other channel to girlList. Every grid tap calls
 * verifyListDataIsEmpty, which recounts checked tags in both lists, unchecks the tapped tag once
 * more than five are selected, and enables the open button while at least one is checked. The skip
 * view is hidden, and both the back arrow and the open button simply finish the screen.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.tornenor.client.R;
import com.tornenor.client.adapter.adapter.ChoosePreferenceAdapter;
import com.tornenor.client.adapter.adapter.GridSpacingItemDecoration;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.BookTypeVo;
import com.tornenor.client.bean.PreferenceBean;
import com.tornenor.client.databinding.ActivityChoosePreferenceBinding;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChoosePreferenceActivity2 extends BaseActivity<ActivityChoosePreferenceBinding> {

    private List<BookTypeVo> boyList = new ArrayList<>();
    private List<BookTypeVo> girlList = new ArrayList<>();
    private ChoosePreferenceAdapter boyAdapter;
    private ChoosePreferenceAdapter girlAdapter;
    /**
     * Total of checked tags in both lists; rebuilt from zero on each tap.
     */
    private int count = 0;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_choose_preference);
    }

    @Override
    public void initData() {
        // The grid reports that it cannot scroll vertically, so it does not scroll by itself.
        GridLayoutManager boyGridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Cell spacing is 5 dp, converted to pixels.
        bindingView.boyRecyclerView.addItemDecoration(new GridSpacingItemDecoration((int) DM.dpToPx(5)));
        bindingView.boyRecyclerView.setLayoutManager(boyGridLayoutManager);
        GridLayoutManager girlGridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        bindingView.girlRecyclerView.addItemDecoration(new GridSpacingItemDecoration((int) DM.dpToPx(5)));
        bindingView.girlRecyclerView.setLayoutManager(girlGridLayoutManager);
        // onFinished cancels the loading view after success or failure, and initUIData also
        // cancels it once the grids are built.
        bindingView.loading.showLoading();
        requestData();
    }

    private void requestData() {
        Rest.api().getTagList()
                .continueWith(new RestContinuation<List<PreferenceBean>>() {
                    @Override
                    public void onSuccess(List<PreferenceBean> preferenceBeans, String msg) {
                        initUIData(preferenceBeans);
                    }

                    @Override
                    public void onFinished() {
                        bindingView.loading.cancelLoading();
                    }
                });
    }

    private void initUIData(List<PreferenceBean> preferenceBeans) {
        // Each "10001" group appends to boyList and sets a new adapter; all other groups go to
        // girlList, where a later group's adapter replaces an earlier one.
        for (int i = 0; i < preferenceBeans.size(); i++) {
            if (preferenceBeans.get(i).getChannelId().equals("10001")) {
                boyList.addAll(preferenceBeans.get(i).getBookTypeList());
                boyAdapter = new ChoosePreferenceAdapter(this, boyList, false);
                bindingView.boyRecyclerView.setAdapter(boyAdapter);
                boyAdapter.setOnItemClickListener(position -> verifyListDataIsEmpty(1, position));
            } else {
                girlList.addAll(preferenceBeans.get(i).getBookTypeList());
                girlAdapter = new ChoosePreferenceAdapter(this, girlList, false);
                bindingView.girlRecyclerView.setAdapter(girlAdapter);
                girlAdapter.setOnItemClickListener(position -> verifyListDataIsEmpty(2, position));
            }
        }
        bindingView.loading.cancelLoading();


    }


    /**
     * 判断列表数据是否为空
     */
    private void verifyListDataIsEmpty(int channelId, int position) {
        // Cleared before counting, as both loops increment it.
        count = 0;
        StringBuilder stringBoyBuffer = new StringBuilder();
        StringBuilder stringGirlBuilder = new StringBuilder();
        for (int i = 0; i < boyList.size(); i++) {
            if (boyList.get(i).isChecked()) {
                count++;
                stringBoyBuffer.append(boyList.get(i).getId());
                stringBoyBuffer.append(",");
            }
        }

        // Checked boy ids joined by commas with the trailing comma removed: checked ids 2 and 9
        // give "2,9", nothing checked gives an empty string.
        String ids = stringBoyBuffer.toString();
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        for (int i = 0; i < girlList.size(); i++) {
            if (girlList.get(i).isChecked()) {
                count++;
                stringGirlBuilder.append(girlList.get(i).getId());
                stringGirlBuilder.append(",");
            }
        }
        String girl_ids = stringGirlBuilder.toString();
        if (girl_ids.endsWith(",")) {
            girl_ids = girl_ids.substring(0, girl_ids.length() - 1);
        }
        // Five checked plus one more tap gives count 6, so the item just tapped, found by position
        // in boyList when channelId is 1 and in girlList otherwise, is unchecked and its adapter
        // refreshed.
        if (count > 5) {
            showToast("只能选择5个哦");
            if (channelId == 1) {
                boyList.get(position).setChecked(false);
                boyAdapter.notifyDataSetChanged();
            } else {
                girlList.get(position).setChecked(false);
                girlAdapter.notifyDataSetChanged();
            }
        }
        // Both strings empty means no tag is checked anywhere; they reflect the state before any
        // uncheck above, which only happens with six checked, so the button stays enabled then.
        if (ids.equals("") && girl_ids.equals("")) {
            bindingView.btnOpen.setEnabled(false);
        } else {
            bindingView.btnOpen.setEnabled(true);
        }

    }

    @Override
    public void initListener() {
        // Hidden, so this screen offers no skip.
        bindingView.tvSexSkip.setVisibility(View.GONE);
        bindingView.ivBack.setOnClickListener(view -> finish());
        // Disabled until a tap leaves at least one tag checked.
        bindingView.btnOpen.setEnabled(false);
        bindingView.btnOpen.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // Only closes the screen; the chosen tags are not sent anywhere from this class.
                finish();
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ChoosePreferenceActivity2.class);
        // NEW_TASK lets a non-Activity Context start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
