/*
 * Builds a black full-screen FrameLayout holding a ViewPager of picture pages, with two white text
 * views over it. show sets a fresh adapter whose pages are ImageViews filled by the given Loader,
 * listens for page changes to refresh the counter and description, jumps to the clamped start page
 * and takes focus. Closing means removing the view from its parent, triggered by a picture tap or
 * the back key, and then calling the listener's dismiss().
 */
package com.tornenor.client.widgets.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Full-screen viewer over a list of pictures: swipe between them, with "n/total" at the top and
 * the picture's text, if any, at the bottom. A tap on a picture or the back key closes it.
 */
public class ImageWatcher extends FrameLayout {

    /**
     * Puts the picture at uri into imageView.
     */
    public interface Loader {
        void load(Context context, Uri uri, ImageView imageView);
    }

    /**
     * dismiss() is told when the viewer has closed. dismiss(a, b) reports a close still under way
     * (equal values meaning it has ended); this viewer closes at once and does not call it.
     */
    public interface OnPictureDismissListener {
        void dismiss();

        void dismiss(float a, float b);
    }

    private final ViewPager mPager;
    private final TextView mIndex;
    private final TextView mDescription;
    private OnPictureDismissListener mOnPictureDismissListener;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        // Clickable, so taps on the background are consumed here and do not reach views
        // underneath. Focusable in touch mode, so requestFocus in show can give it key events,
        // including back.
        setClickable(true);
        setFocusableInTouchMode(true);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 24 dp in pixels, 72 px at density 3; used for the counter's top gap and for the
        // description's side and bottom gaps.
        int margin = (int) (24 * context.getResources().getDisplayMetrics().density);
        mIndex = newText(context);
        LayoutParams indexParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indexParams.topMargin = margin;
        addView(mIndex, indexParams);
        mDescription = newText(context);
        LayoutParams descriptionParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        descriptionParams.setMargins(margin, 0, margin, margin);
        addView(mDescription, descriptionParams);
    }

    private static TextView newText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return text;
    }

    public void setOnPictureDismissListener(OnPictureDismissListener listener) {
        mOnPictureDismissListener = listener;
    }

    /**
     * Shows uris starting at position; descriptions, when not null, holds one text per picture.
     */
    public void show(List<Uri> uris, List<String> descriptions, int position, Loader loader) {
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the caller's list on each call; the list is not copied.
                return uris.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView picture = new ImageView(container.getContext());
                picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
                picture.setOnClickListener(v -> dismiss());
                container.addView(picture, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The Loader runs once per page build, so a page destroyed and built again loads
                // its picture again.
                loader.load(container.getContext(), uris.get(index), picture);
                return picture;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showTexts(uris.size(), descriptions, index);
            }
        });
        // Clamps the start into the list: with 3 uris, position 5 gives 2 and -1 gives 0. An empty
        // list gives min(position, -1) and then 0.
        int start = Math.max(0, Math.min(position, uris.size() - 1));
        mPager.setCurrentItem(start, false);
        // The jump runs without animation, and with a fresh adapter a start of 0 fires no
        // selection, so the texts for the start page are set here directly.
        showTexts(uris.size(), descriptions, start);
        // Takes focus so that dispatchKeyEvent sees the back key.
        requestFocus();
    }

    private void showTexts(int count, List<String> descriptions, int index) {
        // The counter shows only for two or more pictures: index 0 of 5 reads 1/5, and one picture
        // or none leaves it blank.
        mIndex.setText(count > 1 ? (index + 1) + "/" + count : "");
        // A missing list, an index past its end, or a null or empty text all hide the description
        // rather than leave an empty strip.
        String description = descriptions != null && index < descriptions.size() ? descriptions.get(index) : null;
        mDescription.setText(description);
        mDescription.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
    }

    /**
     * Closes the viewer and tells the listener.
     */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        // Already removed, so return without telling the listener; repeated calls report the close
        // only once.
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        if (mOnPictureDismissListener != null) {
            mOnPictureDismissListener.dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Both the down and the up of back are consumed, so nothing below sees the key; the
            // close happens on the up only.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
