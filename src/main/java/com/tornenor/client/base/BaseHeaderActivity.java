/*
 * Base for detail screens where a header and content scroll together, with a fading title bar and
 * a bottom bar. setContentView(int) inflates both bindings, exposes the bottom-bar views and shows
 * the loading view over the hidden content. A subclass then loads its data and calls
 * showContentView. initSlideShapeTheme must be called separately to load the header picture and
 * link the title bar's opacity to the scroll position. The activity is removed from EventBus when
 * it is destroyed.
 */
package com.tornenor.client.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tornenor.client.R;
import com.tornenor.client.databinding.ActivityHeaderBaseBinding;
import com.tornenor.client.widgets.PJLoadingView;

import de.greenrobot.event.EventBus;

/**
 * Base of a detail screen with a header over its content, both in one scroll view (layout
 * activity_header_base), a title bar that fades in as the header scrolls away, and a bottom bar
 * (collect button, continue-reading button). After super.onCreate the subclass calls
 * setContentView(R.layout.content): the header layout from getHeaderLayout() and that layout are
 * inflated with data binding into bindingHeaderView and bindingContentView. The content stays
 * hidden, with the loading view on top, until showContentView().
 */
public abstract class BaseHeaderActivity<H extends ViewDataBinding, C extends ViewDataBinding>
        extends AppCompatActivity {

    protected H bindingHeaderView;
    protected C bindingContentView;
    /**
     * Bottom-bar views copied from the base binding. They stay null until setContentView(int) has
     * run.
     */
    protected LinearLayout collectLayout;
    protected ImageView collectIcon;
    protected TextView collectText;
    protected TextView tvBookContinue;
    protected PJLoadingView loading;
    private ActivityHeaderBaseBinding mBaseBinding;

    /**
     * Layout of the header, inflated with data binding.
     */
    protected abstract int getHeaderLayout();

    /**
     * Address of the header's background picture.
     */
    protected abstract String getHeaderImgUrl();

    /**
     * The header's background picture view.
     */
    protected abstract ImageView getHeaderImageView();

    /**
     * Reloads the screen's data; empty unless the subclass overrides it.
     */
    protected void onRefresh() {
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        mBaseBinding = ActivityHeaderBaseBinding.inflate(getLayoutInflater());
        // The header layout comes from getHeaderLayout(), so that method must already return a
        // valid layout when setContentView is called.
        bindingHeaderView = DataBindingUtil.inflate(getLayoutInflater(), getHeaderLayout(),
                mBaseBinding.headerContainer, false);
        mBaseBinding.headerContainer.addView(bindingHeaderView.getRoot(), new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Header and content wrap their height because they sit inside one scroll view.
        bindingContentView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID,
                mBaseBinding.container, false);
        mBaseBinding.container.addView(bindingContentView.getRoot(), new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        collectLayout = mBaseBinding.collectLayout;
        collectIcon = mBaseBinding.collectIcon;
        collectText = mBaseBinding.collectText;
        tvBookContinue = mBaseBinding.tvBookContinue;
        loading = mBaseBinding.loading;
        super.setContentView(mBaseBinding.getRoot());

        // The content is hidden only after the layout has been set, and the loading view is
        // started. Both stay that way until the subclass acts.
        mBaseBinding.container.setVisibility(View.GONE);
        loading.showLoading();
    }

    /**
     * Shows the content below the header. The loading view stays until the subclass cancels it.
     */
    protected void showContentView() {
        // Only makes the container visible. The subclass must still cancel the loading view
        // itself.
        mBaseBinding.container.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the header background and lets the title bar turn opaque as the header scrolls out
     * of sight (transparent at the top, opaque once scrolled by the header's height).
     */
    protected void initSlideShapeTheme(String imgUrl, ImageView headerImageView) {
        if (headerImageView != null) {
            // Without a header picture view, only the title bar fade is set up.
            Glide.with(this).load(imgUrl).into(headerImageView);
        }
        final ColorDrawable titleBackground =
                new ColorDrawable(ContextCompat.getColor(this, R.color.main_color));
        // The title bar starts fully transparent over the header.
        titleBackground.setAlpha(0);
        mBaseBinding.titleContainer.setBackground(titleBackground);
        mBaseBinding.mnsBase.setOnScrollChangeListener((l, t, oldl, oldt) -> {
            // The fade distance is the header's height minus the title bar's height, never less
            // than 1. This avoids dividing by zero before layout or when the header is no taller
            // than the title bar.
            int headerHeight = Math.max(1, mBaseBinding.headerContainer.getHeight()
                    - mBaseBinding.titleContainer.getHeight());
            // Example: header 600 px and title bar 150 px give a distance of 450. A scroll of 225
            // gives alpha 127, and 450 or more gives 255. A negative scroll counts as 0.
            titleBackground.setAlpha((int) (255 * Math.min(1f, Math.max(0, t) / (float) headerHeight)));
        });
    }

    /**
     * Subclasses register with EventBus in onCreate and never leave it themselves.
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
