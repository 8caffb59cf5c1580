/*
 * Fragment lifecycle hooks for the subclasses: onCreateView inflates the binding, and
 * onViewCreated then calls loadData and loadListener in that order. Because both run per view, a
 * fragment whose view is destroyed and recreated runs them again. onDestroyView removes the
 * EventBus registration so that the next loadData can register without a duplicate.
 */
package com.tornenor.client.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tornenor.client.base.BaseApplication;

import de.greenrobot.event.EventBus;

/**
 * Base of the data-binding fragments (the main tabs), the fragment twin of base.BaseActivity: the
 * layout from setContent() is inflated with data binding into bindingView, then loadData() and
 * loadListener() run once per created view.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {

    protected B bindingView;

    /**
     * Layout of the fragment.
     */
    public abstract int setContent();

    public abstract void loadData();

    public abstract void loadListener();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        bindingView = DataBindingUtil.inflate(inflater, setContent(), container, false);
        return bindingView.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so bindingView is always set when subclasses use it here.
        loadData();
        loadListener();
    }

    /**
     * Subclasses register with EventBus in loadData; they leave it with their view, so a new view
     * registers again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showToast(String text) {
        // Uses the application context, so it works even after the fragment is detached from its
        // activity.
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
