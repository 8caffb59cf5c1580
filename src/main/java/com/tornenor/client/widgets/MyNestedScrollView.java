/*
 * Reports every scroll position change to one optional callback before NestedScrollView's own
 * handling runs.
 */
package com.tornenor.client.widgets;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface ScrollInterface {

        void onScrollChange(int l, int t, int oldl, int oldt);

    }

    private ScrollInterface scrollInterface;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollInterface != null)
            scrollInterface.onScrollChange(l, t, oldl, oldt);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * An overload taking ScrollInterface, kept apart from the listener setters that
     * NestedScrollView declares or inherits; passing null stops the callbacks.
     */
    public void setOnScrollChangeListener(ScrollInterface scrollInterface) {
        this.scrollInterface = scrollInterface;
    }

}
