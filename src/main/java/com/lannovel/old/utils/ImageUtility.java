package com.lannovel.old.utils;

import android.graphics.BitmapFactory;

/** Sizes for decoding pictures smaller than they are stored. */
public class ImageUtility {

    /**
     * The largest power of two that, as a sample size, still decodes the picture (whose bounds
     * are in options) at least reqWidth by reqHeight.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
