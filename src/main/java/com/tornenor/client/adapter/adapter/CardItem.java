/*
 * Pairs two int resource ids, a title and a body text, that CardPagerAdapter.bind hands to
 * TextView.setText; the constructor takes the title first.
 */
package com.tornenor.client.adapter.adapter;

public class CardItem {

    private int mTextResource;
    private int mTitleResource;

    public CardItem(int title, int text) {
        mTitleResource = title;
        mTextResource = text;
    }

    public int getText() {
        return mTextResource;
    }

    public int getTitle() {
        return mTitleResource;
    }
}
