package com.lannovel.old.lazyloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.lannovel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows pictures from their addresses in list rows: from memory when shown before, else from the
 * file cache, else downloaded (in the background) into the file cache. A row whose view was
 * reused for another picture meanwhile is left alone. Until a picture is there, and without an
 * address, the view shows the placeholder.
 */
public class ImageLoader {

    private final FileCache fileCache;
    private final LruCache<String, Bitmap> memoryCache = new LruCache<>(40);
    private final Map<ImageView, String> shownUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
        fileCache = new FileCache(context, FileCache.DEFAULT);
    }

    public void DisplayImage(Context context, final String url, final ImageView imageView) {
        shownUrls.put(imageView, url);
        if (url == null || url.length() == 0) {
            imageView.setImageResource(R.drawable.place_holder_product_detail_gallery);
            return;
        }
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageResource(R.drawable.place_holder_product_detail_gallery);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                if (bitmap == null) {
                    return;
                }
                memoryCache.put(url, bitmap);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(shownUrls.get(imageView))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap load(String url) {
        File file = fileCache.getFile(url);
        if (!file.exists()) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                file.delete();
                return null;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public void clearMemoryCache() {
        memoryCache.evictAll();
    }
}
