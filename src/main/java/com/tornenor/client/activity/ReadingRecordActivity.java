/*
 * Lists the locally stored reading history and lets the user clear it after a confirmation dialog.
 * initData reads the history once from DatabaseManager. Whether any records exist decides if the
 * clear button and the list adapter are shown, or the empty view instead. Confirming the dialog
 * deletes the stored history and empties the list on screen.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tornenor.client.R;
import com.tornenor.client.adapter.adapter.ReadRecordAdapter;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.HistoryReadBookVo;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.client.databinding.ActivityReadingRecordBinding;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.PDialog;
import com.tornenor.client.widgets.TopBar;

import java.util.List;

public class ReadingRecordActivity extends BaseActivity<ActivityReadingRecordBinding> {
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_reading_record);
    }

    @Override
    public void initData() {
        bindingView.include.topBar.setCenterTitle("阅读记录");

        bindingView.include.topBar.setRightBtnTxt("清空");
        bindingView.include.topBar.setRightBtnTxtColor("#110F0D");

        // The history is read only here; the screen does not reload it later.
        List<HistoryReadBookVo> readBookVos = DatabaseManager.getInstance().getHistoryReadBook();
        // With records, the clear button shows and the empty view is hidden. With none, the
        // reverse applies.
        if (!ListUtils.listIsEmpty(readBookVos)){
            bindingView.include.topBar.showTextBtn(true);
            bindingView.emptyView.setVisibility(View.GONE);
        }else {
            bindingView.include.topBar.showTextBtn(false);
            bindingView.emptyView.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        bindingView.recyclerView.setLayoutManager(layoutManager);
        // No adapter is set when there are no records, so the recycler stays blank behind the
        // empty view.
        if (!ListUtils.listIsEmpty(readBookVos)){
            ReadRecordAdapter readRecordAdapter = new ReadRecordAdapter(this, readBookVos);
            bindingView.recyclerView.setAdapter(readRecordAdapter);
        }



    }

    @Override
    public void initListener() {
        bindingView.include.topBar.setOnClickTopBtnListener(new TopBar.OnClickTopBtnListener(){
            @Override
            public void onClickTextBtn(View view) {
                super.onClickTextBtn(view);
                // Tapping the left button only dismisses the dialog; the right button performs the
                // clear.
                PDialog.getDoubleBtnDialog(ReadingRecordActivity.this, new PDialog.OnClickDoubleBtnListener() {
                    @Override
                    public void onClickLeftBtn(PDialog pdialog) {
                        pdialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn(PDialog pdialog) {
                        // After clearing, the rows are dropped and the empty view is made visible;
                        // the clear button stays shown.
                        DatabaseManager.getInstance().deleteHistoryBook();
                        // Removing the adapter drops the rows on screen; the stored history is
                        // removed by the line above.
                        bindingView.recyclerView.setAdapter(null);
                        bindingView.emptyView.setVisibility(View.VISIBLE);
                        pdialog.dismiss();
                    }
                },"确定清空阅读记录吗","取消","确定"
                ).show();
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers without an Activity context start this screen.
     */
    public static void launch(Context context) {
        Intent intent=new Intent(context, ReadingRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
