package com.tornenor.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Book description cut to three lines, with a "展开" toggle that opens the whole text.
 */
public class ExpansionTextView extends CollapsibleTextView {

    public ExpansionTextView(Context context) {
        this(context, null);
    }

    public ExpansionTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 3, "展开");
    }
}
