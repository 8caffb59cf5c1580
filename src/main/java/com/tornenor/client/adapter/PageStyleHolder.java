/*
 * Holds one swatch of the page-style picker. onBind shows the style's drawable and always hides
 * the check mark, so a recycled swatch never keeps an old selection. The owner calls setChecked
 * after binding to mark the chosen style.
 */
package com.tornenor.client.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.tornenor.client.R;

/**
 * One page style swatch; a bind clears the check mark and setChecked shows it.
 */
public class PageStyleHolder extends ViewHolderImpl<Drawable> {
    private ImageView mBg;
    private ImageView mCheck;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_page_style;
    }

    @Override
    public void initView() {
        mBg = findById(R.id.page_style_bg);
        mCheck = findById(R.id.page_style_check);
    }

    @Override
    public void onBind(Drawable data, int position) {
        mBg.setImageDrawable(data);
        mCheck.setVisibility(View.GONE);
    }

    public void setChecked() {
        mCheck.setVisibility(View.VISIBLE);
    }
}
