/*
 * Callback type through which ConvenientBanner passes on page taps.
 */
package com.tornenor.client.widgets.convenientbanner;

/**
 * Tap on a banner page; position is the page's index in the banner's data list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
