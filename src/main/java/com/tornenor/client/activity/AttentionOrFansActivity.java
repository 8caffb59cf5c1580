package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.databinding.ActivityAttentionorfansBinding;
import com.tornenor.client.databinding.TopbarBinding;

/**
 * The users a user follows (type 1) or the user's fans (type 2), titled with the user's name. Its
 * layout holds no views of its own, so only the title bar is added to it.
 */
public class AttentionOrFansActivity extends BaseActivity<ActivityAttentionorfansBinding> {
    private static final String ARGS_BUNDLE = "bundle";
    private static final String ARGS_USERID = "userId";
    private static final String ARGS_TYPE = "type";
    private static final String ARGS_TITLE = "title";

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_attentionorfans);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra(ARGS_BUNDLE);
        int type = bundle.getInt(ARGS_TYPE, 1);
        TopbarBinding topbar = TopbarBinding.inflate(getLayoutInflater(), (ViewGroup) bindingView.getRoot(), true);
        topbar.topBar.setCenterTitle(bundle.getString(ARGS_TITLE, "") + (type == 2 ? "的粉丝" : "的关注"));
    }

    @Override
    public void initListener() {
    }

    /**
     * @param type  1 the users followed, 2 the fans
     * @param title the user's name shown in the title
     */
    public static void launch(Context context, long userId, int type, String title) {
        Intent intent = new Intent(context, AttentionOrFansActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putLong(ARGS_USERID, userId);
        bundle.putInt(ARGS_TYPE, type);
        bundle.putString(ARGS_TITLE, title);
        intent.putExtra(ARGS_BUNDLE, bundle);
        context.startActivity(intent);
    }
}
