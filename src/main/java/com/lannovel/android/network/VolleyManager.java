/*
 * Holds one process-wide Volley RequestQueue and ImageLoader. getInstance creates the singleton on
 * its first call with double-checked locking, and later calls return it and ignore their
 * arguments. The queue and image cache come from the given VolleyContext when it provides them.
 * Otherwise a started queue with a 5 MB disk cache and a VolleyL1Cache are created. Images load
 * through VolleyImageLoader, which gives each image request its own timeout and retry policy.
 */
package com.lannovel.android.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.lannovel.network.DiskBasedCache;

import java.io.File;

class VolleyManager {

    private static final int     DEFAULT_DISK_USAGE_BYTES = 5 * 1024 * 1024; // 5MB.
    private              Context mContext;

    private RequestQueue mRequestQueue;
    private ImageLoader  mImageLoader;

    private VolleyContext mVolleyContext;

    /**
     * volatile makes the fully built instance visible to threads that read it outside the
     * synchronized block.
     */
    private static volatile VolleyManager mInstance;

    private VolleyManager(Context context, VolleyContext volleyContext) {
        // The application context is kept so the singleton does not hold an Activity. It and
        // mVolleyContext are set before getRequestQueue, which reads both.
        mContext = context.getApplicationContext();
        mVolleyContext = volleyContext;
        mRequestQueue = getRequestQueue();
        // The image loader is built on the same queue as ordinary requests, so both are dispatched
        // by it.
        mImageLoader = new VolleyImageLoader(mRequestQueue, getImageCache());
    }

    public static VolleyManager getInstance(Context context, VolleyContext volleyContext) {
        if (mInstance == null) {

            synchronized (VolleyManager.class) {
                if (mInstance == null) {
                    mInstance = new VolleyManager(context, volleyContext);
                }
            }
        }

        return mInstance;
    }

    private static RequestQueue newRequestQueue(final Context context) {
        File cacheDir = context.getExternalCacheDir(); // We prefer to cache in external disk.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir(); // fallback.
        }
        cacheDir.mkdirs();

        // provides Http Stack to BasicNetwork => thin wrapper for the HTTP client.
        HurlStack stack = new HurlStack();

        // Pass the stack to basic network layer.
        BasicNetwork network = new BasicNetwork(stack);

        // Disk cache => stores in the directory provided.
        DiskBasedCache diskBasedCache = new DiskBasedCache(cacheDir, DEFAULT_DISK_USAGE_BYTES);

        RequestQueue queue = new RequestQueue(diskBasedCache, network);
        // The queue is started here, so it accepts work as soon as getInstance returns. A queue
        // taken from VolleyContext is used as given and is not started by this class.
        queue.start();

        return queue;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // A queue supplied by VolleyContext takes precedence over a new one; after the
            // constructor's call the field is set, so later calls return the same queue.
            if (mVolleyContext != null && mVolleyContext.getRequestQueue() != null) {
                mRequestQueue = mVolleyContext.getRequestQueue();
            } else {
                mRequestQueue = newRequestQueue(mContext);
            }
        }

        return mRequestQueue;
    }

    private ImageLoader.ImageCache getImageCache() {
        return mVolleyContext != null && mVolleyContext.getImageCache() != null
                ? mVolleyContext.getImageCache()
                : new VolleyL1Cache(mContext);
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    class VolleyImageLoader extends ImageLoader {

        private static final int   MAX_RETRY          = 2;
        private static final int   INITIAL_TIMEOUT    = 7500;
        private static final float BACK_OFF_MULTIPLIER = 1.0f;

        public VolleyImageLoader(RequestQueue queue, ImageCache imageCache) {
            super(queue, imageCache);
        }

        @Override
        protected com.android.volley.Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, String cacheKey) {
            com.android.volley.Request<Bitmap> request = super.makeImageRequest(requestUrl, maxWidth, maxHeight, scaleType, cacheKey);
            // DefaultRetryPolicy adds the current timeout times the multiplier after each failure.
            // Starting at 7500 ms with 2 retries and a multiplier of 1.0, the attempts wait 7500,
            // 15000 and 30000 ms, three attempts at most.
            request.setRetryPolicy(new DefaultRetryPolicy(INITIAL_TIMEOUT, MAX_RETRY, BACK_OFF_MULTIPLIER));
            return request;
        }
    }
}
