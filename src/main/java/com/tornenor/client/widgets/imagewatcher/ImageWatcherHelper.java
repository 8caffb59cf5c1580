/*
 * Holds an activity and a Loader. On each show it makes a new ImageWatcher, hands it the dismiss
 * listener, adds it over the activity's content view and starts it on the list.
 */
package com.tornenor.client.widgets.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Opens an ImageWatcher over the whole content of an activity.
 */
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
     * Shows urlList starting at position, with descriptions (may be null) as the pictures' texts.
     * i and imageGroupList are the tapped picture and the pictures on screen by index; the viewer
     * opens without an animation from them.
     */
    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList,
                     List<String> descriptions, int position) {
        // For a null or empty list nothing is added, so no blank viewer appears and the listener
        // is never called.
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        ImageWatcher watcher = new ImageWatcher(mActivity);
        watcher.setOnPictureDismissListener(mOnPictureDismissListener);
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        // Added as the last child of the content view, so it fills that view and draws over
        // everything else; the watcher removes itself on close.
        content.addView(watcher, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Called once the watcher is in the content view, so its requestFocus runs on an attached
        // view.
        watcher.show(urlList, descriptions, position, mLoader);
    }
}
