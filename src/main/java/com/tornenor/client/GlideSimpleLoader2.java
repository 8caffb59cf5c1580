/*
 * Glide-backed image loading for the image viewer; each call starts one asynchronous request into
 * the given ImageView.
 */
package com.tornenor.client;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xiaochao.lcrapiddeveloplibrary.iwatch.ImageWatcher;

/**
 * Loader of the LCRapidDevelop image viewer for post pictures from the server, showing the app's
 * placeholder while a picture loads or when it cannot be had.
 */
public class GlideSimpleLoader2 implements ImageWatcher.Loader {

    @Override
    public void load(Context context, Uri uri, ImageView imageView) {
        // Uses the same drawable as placeholder and error image, so a failed load simply leaves
        // the placeholder in view.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions().placeholder(R.drawable.icon_zhanweitu).error(R.drawable.icon_zhanweitu))
                .into(imageView);
    }
}
