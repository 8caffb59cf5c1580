/*
 * Shows the card recommendations by placing one HaokanFragment in the container of an otherwise
 * empty layout; launch opens it from any context.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;

import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.databinding.TestLayoutBinding;
import com.tornenor.client.fragment.HaokanFragment;

/**
 * Card recommendations: the book cards of HaokanFragment, with the avatar and the reading history button. Its layout holds no views of its own, so the fragment fills the screen.
 */
public class HaokanActivity extends BaseActivity<TestLayoutBinding> {

    @Override
    public void setContentView() {
        setContentView(R.layout.test_layout);
    }

    @Override
    public void initData() {
        // After a rotation or restart the restored fragment is already in the container, so this
        // check stops a duplicate from being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HaokanFragment()).commit();
        }
    }

    @Override
    public void initListener() {
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, HaokanActivity.class);
        // Lets a context that is not an activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
