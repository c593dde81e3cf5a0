/*
 * Same job as BitmapLoader, but built on the androidx AsyncTaskLoader for hosts that use the
 * androidx loader manager.
 */
package com.lannovel.android.imageditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

class SupportBitmapLoader extends androidx.loader.content.AsyncTaskLoader<Bitmap> {

    private Uri mUri;
    private int mSideLength;

    public SupportBitmapLoader(Context context, Uri imageUri, int sideLength) {
        super(context);
        mUri = imageUri;
        mSideLength = sideLength;
    }

    @Override
    public Bitmap loadInBackground() {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtils.decodeUri(getContext(), mUri, mSideLength);
        } catch (IOException e) {
        }
        return bitmap;
    }

}
