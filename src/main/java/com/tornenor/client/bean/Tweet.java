/*
 * Wrapper for the Image type used by picture grids. An Image is an address with an optional pixel
 * size. The static helpers reject unusable entries and map an array of images to their addresses.
 */
package com.tornenor.client.bean;

import android.text.TextUtils;

/**
 * A tweet-like post; only its pictures are used, by TweetPicturesLayout.
 */
public class Tweet {

    /**
     * One picture: its address and its size in pixels (0 when unknown).
     */
    public static class Image {
        /**
         * Set only through the create factories; there are no setters.
         */
        private String thumb;
        private int w;
        private int h;

        public String getThumb() {
            return thumb;
        }

        public int getW() {
            return w;
        }

        public int getH() {
            return h;
        }

        public static Image create(String url) {
            Image image = new Image();
            image.thumb = url;
            return image;
        }

        /**
         * Reuses create(url), so both factories set the address the same way. Example: create(u,
         * 640, 480) gives thumb u, w 640 and h 480, while create(u) leaves w and h at 0.
         */
        public static Image create(String url, int w, int h) {
            Image image = create(url);
            image.w = w;
            image.h = h;
            return image;
        }

        /**
         * True when the picture can be shown, that is it has an address.
         */
        public static boolean check(Image image) {
            // TextUtils.isEmpty treats a null or zero-length address as missing, so such an image
            // is rejected.
            return image != null && !TextUtils.isEmpty(image.getThumb());
        }

        /**
         * The addresses of the pictures, in the same order.
         */
        public static String[] getImagePath(Image[] images) {
            // A null array gives an empty array rather than null, so callers can loop without a
            // null check.
            if (images == null) {
                return new String[0];
            }
            String[] paths = new String[images.length];
            for (int i = 0; i < images.length; i++) {
                // Null entries stay null at the same index instead of being dropped, so positions
                // line up with the input. check() is not applied here.
                paths[i] = images[i] == null ? null : images[i].getThumb();
            }
            return paths;
        }
    }
}
