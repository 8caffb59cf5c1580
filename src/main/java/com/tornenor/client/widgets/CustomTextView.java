package com.tornenor.client.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's own font (assets/fonts). Glyphs the font lacks, such as Chinese, fall
 * back to the system fonts.
 */
public class CustomTextView extends AppCompatTextView {
    static final String FONT_PATH = "fonts/DejaVuSansCondensed.ttf";

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(this);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(this);
    }

    /**
     * Keeps the bold or italic style set in XML; a missing font leaves the default typeface.
     */
    static void applyFont(TextView view) {
        Typeface font = FontCache.getTypeface(FONT_PATH, view.getContext());
        if (font != null) {
            Typeface current = view.getTypeface();
            view.setTypeface(font, current == null ? Typeface.NORMAL : current.getStyle());
        }
    }
}
