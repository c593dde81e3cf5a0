package com.lannovel.android.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * In-memory bitmap cache for Volley's ImageLoader, sized from the app's heap
 * ({@link VolleyUtils#calculateMemoryCacheSize}, in KB) and weighed by each bitmap's bytes.
 */
class VolleyL1Cache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    VolleyL1Cache(Context context) {
        super(VolleyUtils.calculateMemoryCacheSize(context));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return Math.max(1, value.getByteCount() / 1024);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
