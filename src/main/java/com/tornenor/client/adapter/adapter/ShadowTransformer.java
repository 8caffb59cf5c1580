/*
 * Animates the cards of a ViewPager during scrolling. The constructor registers the transformer as
 * a page change listener. On every scroll step it gives the card being left and the card coming in
 * a focus between 0 and 1 that adds up to 1 across the two. Focus raises the card's elevation and,
 * while scaling is enabled, its size. The page transform callback does nothing, so all of the
 * effect comes from onPageScrolled.
 */
package com.tornenor.client.adapter.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Raises and, when scaling is on, enlarges the card in focus while the pager scrolls: the card
 * leaving shrinks back to base elevation and normal size as the next one grows.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    /**
     * A card in full focus is drawn 10% larger than normal.
     */
    private static final float SCALE_GAIN = 0.1f;

    private final ViewPager mViewPager;
    private final CardAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
        // An empty adapter has no current card, so nothing is scaled. Otherwise the current card
        // jumps straight to the enabled or disabled size.
        CardView current = mAdapter.getCount() > 0 ? mAdapter.getCardViewAt(mViewPager.getCurrentItem()) : null;
        if (current != null) {
            float scale = enable ? 1 + SCALE_GAIN : 1;
            current.setScaleX(scale);
            current.setScaleY(scale);
        }
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Elevation moves between base, for a card out of focus, and base times
        // MAX_ELEVATION_FACTOR, for a card in full focus.
        float base = mAdapter.getBaseElevation();
        float extra = base * (CardAdapter.MAX_ELEVATION_FACTOR - 1);
        // position is the page on the left, and positionOffset is how far the pager has moved
        // toward the next page. Example: at offset 0.25 with scaling on, the left card scales to
        // 1.075 and the next card to 1.025.
        style(position, 1 - positionOffset, base, extra);
        // The last page has no following card to style.
        if (position + 1 < mAdapter.getCount()) {
            style(position + 1, positionOffset, base, extra);
        }
    }

    /**
     * focus 1 is the card fully in place, 0 a card fully away.
     */
    private void style(int position, float focus, float base, float extra) {
        CardView card = mAdapter.getCardViewAt(position);
        if (card == null) {
            return;
        }
        // With scaling off, the card's scale is left as it is. Only elevation follows the focus.
        if (mScalingEnabled) {
            card.setScaleX(1 + SCALE_GAIN * focus);
            card.setScaleY(1 + SCALE_GAIN * focus);
        }
        card.setCardElevation(base + extra * focus);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
