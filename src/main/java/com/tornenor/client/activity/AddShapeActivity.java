/*
 * Collects one topic name and hands it off through EventBus. initData adds a title bar with a "完成"
 * text button and a single-line EditText to the root. initListener then wires that button.
 * Pressing it trims the text, rejects an empty result with a toast, and otherwise posts a
 * TagListBean and closes the screen.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.TagListBean;
import com.tornenor.client.databinding.ActivityAddShapeBinding;
import com.tornenor.client.databinding.TopbarBinding;
import com.tornenor.client.widgets.TopBar;

import de.greenrobot.event.EventBus;

/**
 * Adds a topic tag to the post being written: the entered name is posted as a TagListBean, which
 * PublishActivity and PublishCommentsActivity add to their tags. The layout holds no views of its
 * own, so the title bar and the input are added to it.
 */
public class AddShapeActivity extends BaseActivity<ActivityAddShapeBinding> {
    /**
     * Both views are created in initData; initListener reads them, so it must run after initData.
     */
    private TopbarBinding topbar;
    private EditText shapeEt;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_add_shape);
    }

    @Override
    public void initData() {
        ViewGroup root = (ViewGroup) bindingView.getRoot();
        topbar = TopbarBinding.inflate(getLayoutInflater(), root, true);
        topbar.topBar.setCenterTitle("添加话题");
        topbar.topBar.setRightBtnTxt("完成");
        topbar.topBar.showTextBtn(true);
        shapeEt = new EditText(this);
        shapeEt.setSingleLine(true);
        shapeEt.setHint("输入话题名称");
        root.addView(shapeEt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void initListener() {
        topbar.topBar.setOnClickTopBtnListener(new TopBar.OnClickTopBtnListener() {
            @Override
            public void onClickTextBtn(View v) {
                String name = shapeEt.getText().toString().trim();
                // Trimming first means input of only spaces is also rejected.
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入话题");
                    return;
                }
                // The event is posted before finish, so subscribers get the tag while this screen
                // is still open.
                EventBus.getDefault().post(new TagListBean(name));
                finish();
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, AddShapeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
