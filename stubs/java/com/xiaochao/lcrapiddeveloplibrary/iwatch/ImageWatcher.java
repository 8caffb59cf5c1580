/*
 * Stand-in for com.xiaochao.lcrapiddeveloplibrary.iwatch.ImageWatcher (the LCRapidDevelop library is not
 * served here): a full-screen picture viewer laid over an activity. Swipe between the pictures ("n/total" at
 * the top); a tap on a picture or the back key closes it at once and calls dismiss() on the listener
 * (dismiss(float, float), for a close still under way, is never called).
 */
package com.xiaochao.lcrapiddeveloplibrary.iwatch;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Each page's ImageView is made only when the pager asks for it and is filled through the caller's
 * Loader; the "n/total" label is set at start and on each page change and stays blank for a single
 * picture, and dismiss removes the viewer from its parent.
 */
public class ImageWatcher extends FrameLayout {

    /** Puts the picture at uri into imageView. */
    public interface Loader {
        void load(Context context, Uri uri, ImageView imageView);
    }

    public interface OnPictureDismissListener {
        void dismiss();

        void dismiss(float a, float b);
    }

    private final ViewPager mPager;
    private final TextView mIndex;
    private OnPictureDismissListener mOnPictureDismissListener;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        setFocusableInTouchMode(true);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndex = new TextView(context);
        mIndex.setTextColor(Color.WHITE);
        LayoutParams indexParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indexParams.topMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(mIndex, indexParams);
    }

    public void setOnPictureDismissListener(OnPictureDismissListener listener) {
        mOnPictureDismissListener = listener;
    }

    /** Shows uris starting at position. */
    public void show(final List<Uri> uris, int position, final Loader loader) {
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView picture = new ImageView(container.getContext());
                picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
                picture.setOnClickListener(v -> dismiss());
                container.addView(picture, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                loader.load(container.getContext(), uris.get(index), picture);
                return picture;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showIndex(index, uris.size());
            }
        });
        int start = Math.max(0, Math.min(position, uris.size() - 1));
        mPager.setCurrentItem(start, false);
        showIndex(start, uris.size());
        requestFocus();
    }

    private void showIndex(int index, int count) {
        mIndex.setText(count > 1 ? (index + 1) + "/" + count : "");
    }

    /** Closes the viewer and tells the listener. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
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
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
