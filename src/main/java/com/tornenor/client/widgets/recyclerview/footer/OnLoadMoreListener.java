/*
 * Callback that the footer calls when it moves into the loading state.
 */
package com.tornenor.client.widgets.recyclerview.footer;

public interface OnLoadMoreListener {
    void onLoadMore();
}
