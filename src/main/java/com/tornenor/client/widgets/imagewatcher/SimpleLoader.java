/*
 * Hands each picture to Glide, which fetches it off the main thread, sets it into the view and
 * ties the request to the context's lifecycle.
 */
package com.tornenor.client.widgets.imagewatcher;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture, local file or web address, as it is.
 */
public class SimpleLoader implements ImageWatcher.Loader {

    @Override
    public void load(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
