/*
 * Feeds a list of CardFragment pages to a ViewPager. Through CardAdapter it exposes each page's
 * CardView and a shared base elevation.
 */
package com.tornenor.client.adapter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import java.util.List;

public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {


    private List<CardFragment> mFragments;
    private float mBaseElevation;

    public CardFragmentPagerAdapter(FragmentManager fm, List<CardFragment> fragments, float baseElevation) {
        super(fm);
        mBaseElevation = baseElevation;
        mFragments = fragments;
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mFragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The state adapter may return a fragment restored from saved state rather than the one in
        // mFragments. Storing it back keeps getCardViewAt pointing at the page actually shown, and
        // because mFragments is the caller's list, the caller sees the swap too.
        Object fragment = super.instantiateItem(container, position);
        mFragments.set(position, (CardFragment) fragment);
        return fragment;
    }
}
