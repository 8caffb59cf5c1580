/*
 * Stand-in for com.xiaochao.lcrapiddeveloplibrary.iwatch.ImageWatcherHelper (the LCRapidDevelop library is not
 * served here): opens an ImageWatcher over the whole content of an activity.
 */
package com.xiaochao.lcrapiddeveloplibrary.iwatch;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcherHelper {
    private final Activity mActivity;
    private final ImageWatcher.Loader mLoader;
    private ImageWatcher.OnPictureDismissListener mOnPictureDismissListener;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        mActivity = activity;
        mLoader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setOnPictureDismissListener(ImageWatcher.OnPictureDismissListener listener) {
        mOnPictureDismissListener = listener;
        return this;
    }

    /**
     * Shows urlList starting at the tapped picture i, found in imageGroupList (the picture views on
     * screen, keyed by their index in urlList).
     */
    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        int index = imageGroupList == null ? -1 : imageGroupList.indexOfValue(i);
        ImageWatcher watcher = new ImageWatcher(mActivity);
        watcher.setOnPictureDismissListener(mOnPictureDismissListener);
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        content.addView(watcher, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        watcher.show(urlList, index < 0 ? 0 : imageGroupList.keyAt(index), mLoader);
    }
}
