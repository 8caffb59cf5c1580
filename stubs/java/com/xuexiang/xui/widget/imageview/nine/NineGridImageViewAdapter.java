/*
 * Stand-in for com.xuexiang.xui.widget.imageview.nine.NineGridImageViewAdapter (the XUI widget library is not
 * served here): tells a NineGridImageView how to make a cell's ImageView and how to show one item in it.
 */
package com.xuexiang.xui.widget.imageview.nine;

import android.content.Context;
import android.widget.ImageView;

public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
