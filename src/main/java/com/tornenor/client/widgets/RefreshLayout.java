package com.tornenor.client.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-down-to-refresh container around a list. The listener set with setOnRefreshListener runs
 * on the pull; the caller calls refreshFinished once its data has arrived.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the spinner; harmless when no refresh is showing.
     */
    public void refreshFinished() {
        setRefreshing(false);
    }
}
