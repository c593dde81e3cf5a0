/*
 * Decodes one bitmap off the main thread with the framework AsyncTaskLoader, passing the stored
 * Uri and side length to BitmapUtils.decodeUri.
 */
package com.lannovel.android.imageditor;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

class BitmapLoader extends AsyncTaskLoader<Bitmap> {
    
    private Uri mUri;
    private int mSideLength;
    
    public BitmapLoader(Context context, Uri imageUri, int sideLength) {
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
