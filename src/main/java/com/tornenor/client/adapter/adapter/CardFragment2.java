package com.tornenor.client.adapter.adapter;

/**
 * The card page of CardFragmentPagerAdapter2: the same page as CardFragment.
 */
public class CardFragment2 extends CardFragment {
}
