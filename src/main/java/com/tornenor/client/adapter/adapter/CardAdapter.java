package com.tornenor.client.adapter.adapter;

import android.support.v7.widget.CardView;

/**
 * Contract between a card pager and whatever scales card elevation per page.
 */
public interface CardAdapter {
    /**
     * Multiplier for maximum elevation relative to the base.
     */
    int MAX_ELEVATION_FACTOR = 8;
    /**
     * 获取基本高
     *
     * @return CardView的基本高度
     */

    float getBaseElevation();

    /**
     * 获取CardView
     *
     * @param position 页面的position值
     * @return 返回CardView
     */
    CardView getCardViewAt(int position);

    /**
     * 获得列表数目
     *
     * @return 列表的总数目
     */
    int getCount();
}
