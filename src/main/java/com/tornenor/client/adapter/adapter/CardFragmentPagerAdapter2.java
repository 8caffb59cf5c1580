/*
 * Pages a fixed set of eight CardFragment2 instances through a FragmentStatePagerAdapter and
 * exposes each page's CardView and a base elevation through CardAdapter. The list built in the
 * constructor backs getItem and getCount, while instantiateItem keeps it in step with the
 * fragments the pager actually attaches.
 */
package com.tornenor.client.adapter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CardFragmentPagerAdapter2 extends FragmentStatePagerAdapter implements CardAdapter {

    private List<CardFragment2> mFragments;
    private float mBaseElevation;

    public CardFragmentPagerAdapter2(FragmentManager fm, float baseElevation) {
        super(fm);
        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        for (int i = 0; i < 8; i++) {
            addCardFragment(new CardFragment2());
        }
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
        // The superclass may hand back a fragment restored from saved state instead of the one
        // getItem created, so storing it here keeps getCardViewAt pointed at the attached
        // instance.
        Object fragment = super.instantiateItem(container, position);
        mFragments.set(position, (CardFragment2) fragment);
        return fragment;
    }

    public void addCardFragment(CardFragment2 fragment) {
        mFragments.add(fragment);
    }
}
