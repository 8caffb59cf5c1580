/*
 * Stand-in for com.luck.picture.lib.PictureSelector (PictureSelector is served only on AndroidX, whose activities
 * cannot run in this support-library app). There is no picker screen here: forResult sends the picker request
 * (ACTION_PICK, its options as extras) with startActivityForResult, and whatever answers it - a test, or another
 * app - returns an Intent made by putIntentResult, which obtainMultipleResult reads back. Nothing is picked
 * by the stand-in itself.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    public static final String ACTION_PICK = "com.luck.picture.lib.action.PICK";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final String EXTRA_MIME_TYPE = "mimeType";
    public static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    public static final String EXTRA_IS_GIF = "isGif";
    public static final String EXTRA_IS_CAMERA = "isCamera";
    public static final String EXTRA_COMPRESS = "compress";
    public static final String EXTRA_MINIMUM_COMPRESS_SIZE = "minimumCompressSize";
    public static final String EXTRA_THEME = "theme";

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public SelectionModel openGallery(int mimeType) {
        return new SelectionModel(mActivity, mimeType);
    }

    /** The picked media carried by a picker result, or an empty list. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            Object list = data.getSerializableExtra(EXTRA_RESULT_SELECTION);
            if (list instanceof List) {
                return (List<LocalMedia>) list;
            }
        }
        return new ArrayList<>();
    }

    /** The result Intent a picker answers with. */
    public static Intent putIntentResult(List<LocalMedia> data) {
        return new Intent().putExtra(EXTRA_RESULT_SELECTION, new ArrayList<>(data));
    }

    /** The options of one picker request. */
    public static final class SelectionModel {
        private final Activity mActivity;
        private final Intent mIntent = new Intent(ACTION_PICK);

        SelectionModel(Activity activity, int mimeType) {
            mActivity = activity;
            mIntent.putExtra(EXTRA_MIME_TYPE, mimeType);
        }

        public SelectionModel isGif(boolean isGif) {
            mIntent.putExtra(EXTRA_IS_GIF, isGif);
            return this;
        }

        public SelectionModel maxSelectNum(int maxSelectNum) {
            mIntent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
            return this;
        }

        public SelectionModel theme(int themeStyleId) {
            mIntent.putExtra(EXTRA_THEME, themeStyleId);
            return this;
        }

        public SelectionModel minimumCompressSize(int kb) {
            mIntent.putExtra(EXTRA_MINIMUM_COMPRESS_SIZE, kb);
            return this;
        }

        public SelectionModel compress(boolean compress) {
            mIntent.putExtra(EXTRA_COMPRESS, compress);
            return this;
        }

        public SelectionModel isCamera(boolean isCamera) {
            mIntent.putExtra(EXTRA_IS_CAMERA, isCamera);
            return this;
        }

        public void forResult(int requestCode) {
            try {
                mActivity.startActivityForResult(mIntent, requestCode);
            } catch (ActivityNotFoundException e) {
                // No picker on this device: the caller gets no result.
            }
        }
    }
}
