/*
 * Implements Volley's ImageLoader.ImageCache; getBitmap and putBitmap both throw
 * NullPointerException through throw null instead of reading or storing a bitmap.
 */
package com.selravo.android.network;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

public class VolleyL1Cache implements ImageLoader.ImageCache
{
    @Override
    public final Bitmap getBitmap(String arg0)
    {
        throw null;
    }

    @Override
    public final void putBitmap(String arg0, Bitmap arg1)
    {
        throw null;
    }
}
