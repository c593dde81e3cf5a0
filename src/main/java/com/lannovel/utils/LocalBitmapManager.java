/*
 * Shows local images in ImageViews through one shared manager. loadImage first tries a memory
 * cache keyed by URI and size. On a miss it starts a BitmapLoadTask on the thread pool and cancels
 * any unfinished task already tied to the same view. getInstance must run first so that appContext
 * and memoryCache are set.
 */
package com.lannovel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.android.imageditor.BitmapUtils;
import com.lannovel.android.imageditor.ImageConfig;

import helpers.BitmapLoadTask;

import java.io.IOException;

public class LocalBitmapManager {

    // Key under which the running load task is stored on the image view
    public static final int tagKey;

    public volatile static LocalBitmapManager instance;
    public Context appContext;
    public VolleyL1Cache memoryCache;

    static {
        LogUtils.buildTag("LocalBitmapManager");
        tagKey = -383954087;
    }

    /**
     * The key is data, an underscore, then id: buildCacheKey(320, "img") gives "img_320". So one
     * URI cached at two sizes makes two entries.
     */
    public static String buildCacheKey(int id, String data) {
        return data + "_" + id;
    }

    public static String getCacheKey(int id, String data) {
        return buildCacheKey(id, data);
    }

    public static LocalBitmapManager getInstance(@NonNull Context context) {

        // Uses double-checked locking on the volatile field. The new instance is filled in before
        // it is published, so no thread sees it without appContext or memoryCache. Using the
        // application context keeps the manager from holding an activity.
        if (instance == null) {
            synchronized (LocalBitmapManager.class) {
                if (instance == null) {
                    LocalBitmapManager newInstance = new LocalBitmapManager();
                    newInstance.appContext = context.getApplicationContext();
                    newInstance.memoryCache = VolleyL1Cache.getInstance(newInstance.appContext);
                    instance = newInstance;
                }
            }
        }

        return instance;

    }

    public final void loadImage(@Nullable Uri uri, @NonNull ImageView view, boolean forMyChat, int imageDimen) {

        // The placeholder goes in first, so neither a null URI nor a pending load leaves the
        // previous image showing.
        view.setImageResource(R.drawable.place_holder_product_detail_gallery);

        if (uri == null) return;

        String uriString = uri.toString();
        String cacheString = buildCacheKey(imageDimen, uriString);
        Bitmap cachedBitmap = memoryCache.getBitmap(cacheString);

        if (cachedBitmap != null) {
            // An IOException from applying the config is ignored, and the cached bitmap is still
            // shown.
            try {
                ImageConfig config = new ImageConfig();
                config.overwrite = true;
                BitmapUtils.applyConfig(appContext, uri, cachedBitmap, config);
            } catch (IOException e) {}
            view.setImageBitmap(cachedBitmap);
            return;
        }

        BitmapLoadTask task = new BitmapLoadTask(this, view, forMyChat);

        AsyncTask oldTask = (BitmapLoadTask) view.getTag(tagKey);

        // An unfinished earlier task for this view is cancelled with interruption before the new
        // task takes its tag slot.
        if (oldTask != null && oldTask.getStatus() != AsyncTask.Status.FINISHED) {
            oldTask.cancel(true);
        }

        view.setTag(tagKey, task);

        // The thread pool executor lets loads run in parallel. The task receives the URI and the
        // dimension as strings.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uriString, String.valueOf(imageDimen));

    }

}
