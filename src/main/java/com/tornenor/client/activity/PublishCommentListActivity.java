/*
 * Collects a star rating and comment text for one book and posts them to the server. The book id
 * arrives in a nested bundle built by launch. initStartClick tags each star with its index; a tap
 * selects every star up to that index, highlights the matching label and sets grade. The publish
 * button checks the text length, sends bookId, content and grade, then posts an event and closes
 * the screen on success.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.GradeVo;
import com.tornenor.client.databinding.ActivityPublishComentBinding;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PublishCommentListActivity extends BaseActivity<ActivityPublishComentBinding> {

    /**
     * Key of the book id inside the nested bundle.
     */
    private static final String ARGS_BOOKID="bookId";
    /**
     * Key of the intent extra that holds that bundle.
     */
    private static final String ARGS_BUNDLE="bundle";
    private String bookId;
    /**
     * The default of 10 matches the initial state, where every star and the label at index 4 start
     * selected, since (4 + 1) * 2 = 10.
     */
    private int grade=10;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_publish_coment);
    }



    @Override
    public void initData() {
        if (getIntent()!=null){
            Bundle args=getIntent().getBundleExtra(ARGS_BUNDLE);
            // The id is read from the bundle stored under ARGS_BUNDLE, as launch writes it.
            bookId = args.getString(ARGS_BOOKID);
        }
        initStartClick();
    }

    private void initStartClick() {
        for (int i = 0; i < bindingView.dianPingLayout.getChildCount(); i++) {
            View view = bindingView.dianPingLayout.getChildAt(i);
            // The child index serves as the tag that the click handler reads back as the rating
            // position.
            view.setTag(i);
            // Every star is selected on each pass of the outer loop, so the result is the same as
            // selecting them once.
            for (int j = 0; j < bindingView.dianPingLayout.getChildCount(); j++) {
                ImageView imageView = (ImageView) bindingView.dianPingLayout.getChildAt(j);
                imageView.setSelected(true);
            }
            TextView txtView = (TextView) bindingView.txtLayout.getChildAt(4);
            txtView.setSelected(true);

            view.setOnClickListener(v -> {
                int tag = -1;
                if (v.getTag() != null) {
                    tag = (int) v.getTag();
                }

                if (tag >= 0) {
                    for (int j = 0; j < bindingView.dianPingLayout.getChildCount(); j++) {
                        ImageView imageView = (ImageView) bindingView.dianPingLayout.getChildAt(j);
                        // Stars from 0 through the tapped index are lit and the rest are cleared.
                        if (j <= tag) {
                            imageView.setSelected(true);
                        } else {
                            imageView.setSelected(false);
                        }
                    }
                }

                // Tapping the third star gives tag 2, so grade = (2 + 1) * 2 = 6.
                grade = (tag + 1)*2;


                // Only the label at the same index as the tapped star stays selected.
                for (int j = 0; j < bindingView.txtLayout.getChildCount(); j++) {
                    TextView txtView1 = (TextView) bindingView.txtLayout.getChildAt(j);
                    if (tag == j) {
                        txtView1.setSelected(true);
                    } else {
                        txtView1.setSelected(false);
                    }
                }
            });
        }
    }


    /*发表评论*/
    private void publishCommenet() {
        String commentContent = bindingView.editCommentContent.getText().toString();
        // Empty text is caught here. Text such as "abc" (length 3) passes this check and is
        // stopped by the next one.
        if (TextUtils.isEmpty(commentContent) && commentContent.toString().length()<5){
            showToast("输入评论内容");
            return;
        }

        if (commentContent.toString().length()<5){
            showToast("评论内容太少了哦");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("content", commentContent);
        params.put("gradeValue",grade);
        Rest.api().publishcomment(params).continueWith(new RestContinuation<Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                //刷新界面
                EventBus.getDefault().post(new GradeVo());
                showToast(message);
                finish();
            }
        });
    }


    @Override
    public void initListener() {
        bindingView.ivBack.setOnClickListener(v -> finish());
        bindingView.tvPublishBtn.setOnClickListener(v -> publishCommenet());
    }

    /**
     * The book id is wrapped in its own Bundle under ARGS_BUNDLE, which initData unpacks.
     */
    public static void launch(Context context,String bookId) {
        Intent intent=new Intent(context,PublishCommentListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle args=new Bundle();
        args.putString(ARGS_BOOKID,bookId);
        intent.putExtra(ARGS_BUNDLE,args);
        context.startActivity(intent);
    }




}
