package com.lannovel.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's in-memory picture cache (one per process): the least recently used pictures are
 * dropped once the pictures held pass an eighth of the app's memory class. map holds the entries
 * by key (callers may remove one to force a reload).
 */
public class VolleyL1Cache {
    private static volatile VolleyL1Cache instance;

    public final Map<String, Bitmap> map;
    private final long maxBytes;
    private long bytes;

    public static VolleyL1Cache getInstance(Context context) {
        if (instance == null) {
            synchronized (VolleyL1Cache.class) {
                if (instance == null) {
                    ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                    int memoryClassMb = am != null ? am.getMemoryClass() : 32;
                    instance = new VolleyL1Cache(memoryClassMb * 1024L * 1024L / 8);
                }
            }
        }
        return instance;
    }

    public VolleyL1Cache(long maxBytes) {
        this.maxBytes = Math.max(1024 * 1024, maxBytes);
        this.map = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(16, 0.75f, true));
    }

    public Bitmap getBitmap(String key) {
        return key == null ? null : map.get(key);
    }

    /** Drops the picture under key, so that it is loaded again. */
    public void remove(String key) {
        if (key == null) return;
        synchronized (map) {
            Bitmap old = map.remove(key);
            if (old != null) bytes -= old.getByteCount();
        }
    }

    public void putBitmap(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) return;
        synchronized (map) {
            Bitmap old = map.put(key, bitmap);
            if (old != null) bytes -= old.getByteCount();
            bytes += bitmap.getByteCount();
            java.util.Iterator<Map.Entry<String, Bitmap>> it = map.entrySet().iterator();
            while (bytes > maxBytes && it.hasNext()) {
                Map.Entry<String, Bitmap> eldest = it.next();
                if (eldest.getKey().equals(key)) continue;
                bytes -= eldest.getValue().getByteCount();
                it.remove();
            }
        }
    }

    public void clear() {
        synchronized (map) {
            map.clear();
            bytes = 0;
        }
    }
}
