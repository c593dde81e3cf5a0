package com.lannovel.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

/**
 * The app's Volley queue for requests made directly with Volley (and its image loader), one per
 * process, with a 5 MB disk cache in the app's cache folder. Requests are cancelled by tag.
 */
public class VolleyManager {

    private static final int DISK_CACHE_BYTES = 5 * 1024 * 1024;

    private static volatile VolleyManager instance;

    public final RequestQueue requestQueue;
    public final ImageLoader  imageLoader;

    private VolleyManager(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File cacheDir = new File(appContext.getCacheDir(), "volley");
        cacheDir.mkdirs();
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir, DISK_CACHE_BYTES), new BasicNetwork(new HurlStack()));
        requestQueue.start();
        imageLoader = new LannovelImageLoader(requestQueue, new ImageLoader.ImageCache() {
            private final android.util.LruCache<String, android.graphics.Bitmap> cache = new android.util.LruCache<>(32);

            @Override
            public android.graphics.Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, android.graphics.Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static VolleyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VolleyManager.class) {
                if (instance == null) {
                    instance = new VolleyManager(context);
                }
            }
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public <T> Request<T> addToRequestQueue(Request<T> request) {
        return requestQueue.add(request);
    }

    public <T> Request<T> addToQueue(Request<T> request) {
        return addToRequestQueue(request);
    }

    /** Cancels the pending requests carrying this tag. */
    public void cancelRequests(Object tag) {
        if (tag != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public void cancelAll(Object tag) {
        cancelRequests(tag);
    }

    public void cancelPendingRequests(Object tag) {
        cancelRequests(tag);
    }

    public void cancelRequestsWithTag(Object tag) {
        cancelRequests(tag);
    }
}
