/*
 * Base for screens built on data binding. Each screen layout is placed inside the shared
 * activity_base layout. onCreate fixes the order in which subclasses are set up. The class also
 * provides a toast helper and removes the screen from EventBus when it is destroyed.
 */
package com.tornenor.client.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tornenor.client.databinding.ActivityBaseBinding;

import de.greenrobot.event.EventBus;

/**
 * Base of the data-binding screens. onCreate calls setContentView(), then initData(), then
 * initListener(). A subclass's setContentView() calls setContentView(R.layout.x): the layout is
 * inflated with data binding into the container of activity_base, and its binding is bindingView.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Binding of the subclass's layout, set by setContentView(int).
     */
    protected B bindingView;
    private ActivityBaseBinding mBaseBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: bindingView stays null until the subclass's setContentView() has called
        // setContentView(int), and initData uses it.
        setContentView();
        initData();
        initListener();
    }

    /**
     * Sets the screen's layout through setContentView(int).
     */
    public abstract void setContentView();

    public abstract void initData();

    public abstract void initListener();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The outer layout is inflated first because its container becomes the parent of the
        // screen's layout.
        mBaseBinding = ActivityBaseBinding.inflate(getLayoutInflater());
        // The container is passed so the layout's own parameters can be resolved. The inflated
        // view is added by the next line rather than at inflation.
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, mBaseBinding.container, false);
        // The screen layout always fills the container, whatever size its own root asks for.
        mBaseBinding.container.addView(bindingView.getRoot(), new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(mBaseBinding.getRoot());
    }

    public void showToast(String text) {
        // Uses the application context, so the toast still shows if the screen is closing.
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Screens register with EventBus in initData and never leave it themselves.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips the unregister call for screens that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
