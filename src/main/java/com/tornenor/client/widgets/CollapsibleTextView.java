package com.tornenor.client.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Long text shown cut to a few lines, with a "全文" toggle under it that opens the whole text and
 * then reads "收起" to cut it again. The toggle shows only when the text is longer than the cut.
 * Clicks on the text itself go to this view's own click listener.
 */
public class CollapsibleTextView extends LinearLayout {
    private final TextView mContent;
    private final TextView mToggle;
    private final int mCollapsedLines;
    private final String mExpandText;
    private boolean mExpanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 6, "全文");
    }

    protected CollapsibleTextView(Context context, AttributeSet attrs, int collapsedLines, String expandText) {
        super(context, attrs);
        mCollapsedLines = collapsedLines;
        mExpandText = expandText;
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mContent.setTextColor(Color.parseColor("#333333"));
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContent.setLineSpacing(0, 1.2f);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mToggle = new TextView(context);
        mToggle.setTextColor(Color.parseColor("#5B7FB2"));
        mToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mToggle.setVisibility(GONE);
        mToggle.setOnClickListener(v -> {
            mExpanded = !mExpanded;
            showState();
        });
        addView(mToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows text cut to the collapsed lines; the toggle appears once the laid-out text is found to
     * be longer.
     */
    public void setFullString(String text) {
        mExpanded = false;
        mContent.setText(text);
        mContent.setMaxLines(mCollapsedLines);
        mToggle.setVisibility(GONE);
        mContent.post(() -> {
            if (mContent.getLineCount() > mCollapsedLines) {
                showState();
            }
        });
    }

    private void showState() {
        mContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : mCollapsedLines);
        mToggle.setText(mExpanded ? "收起" : mExpandText);
        mToggle.setVisibility(View.VISIBLE);
    }
}
