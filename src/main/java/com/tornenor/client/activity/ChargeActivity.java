/*
 * Shows three membership plans in a grid and records the chosen plan's code in type. Clicking a
 * plan maps its label to a code, marks only that item as selected and redraws the adapter. type
 * starts at 104, the code for the first plan. That first plan is also the only entry built with
 * its last flag set to true.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;

import com.tornenor.client.R;
import com.tornenor.client.adapter.VipAdapter;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.VipListBean;
import com.tornenor.client.databinding.ChargeBookBinding;

import java.util.ArrayList;
import java.util.List;

public class ChargeActivity extends BaseActivity<ChargeBookBinding> {

    /**
     * Code of the currently chosen plan, updated by the click handler below.
     */
    private int type = 104;

    @Override
    public void setContentView() {
        setContentView(R.layout.charge_book);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        List<VipListBean> list = new ArrayList<>();
        list.add(new VipListBean("年度会员", "￥99.0", "¥144", "立省45元", false, true));
        list.add(new VipListBean("季度会员", "￥30.0", "¥36", "立省6元", false, false));
        list.add(new VipListBean("月度会员", "￥10.0", "¥12", "立省2元", false, false));
        // Three columns place all three plans in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        bindingView.vipRecyclerView.setLayoutManager(layoutManager);
        VipAdapter adapter = new VipAdapter();
        bindingView.vipRecyclerView.setAdapter(adapter);
        adapter.notifyAdapter(list, false);
        adapter.setOnItemClickListener((pos, vipList) -> {
            VipListBean vipListBean = vipList.get(pos);
            // Matching is done by exact label text. The first label gives 104, the second gives
            // 103, and anything else gives 102, so the labels here must stay identical to those
            // built above.
            if (vipListBean.getVipType().equals("年度会员")) {
                type = 104;
            } else if (vipListBean.getVipType().equals("季度会员")) {
                type = 103;
            } else {
                type = 102;
            }
            // Enforces single selection: the clicked index is set to true and every other item to
            // false.
            for (int i = 0; i < vipList.size(); i++) {
                VipListBean vipListBean2 = vipList.get(i);
                if (i == pos) {
                    vipListBean2.setSelect(true);
                } else {
                    vipListBean2.setSelect(false);
                }
            }
            // A full refresh redraws every item, because more than one item's selection state can
            // change.
            adapter.notifyDataSetChanged();
        });
    }

    public static void launch(Context context) {
        Intent starter = new Intent(context, ChargeActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

}
