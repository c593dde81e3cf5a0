/*
 * A Volley disk cache whose get treats a NegativeArraySizeException while reading an entry as a
 * broken entry: it removes that key and returns null, which the caller sees as a cache miss.
 */
package com.lannovel.network;

import com.android.volley.Cache;

import java.io.File;

public class DiskBasedCache extends com.android.volley.toolbox.DiskBasedCache {

    public DiskBasedCache(File rootDirectory, int maxCacheSizeInBytes) {
        super(rootDirectory, maxCacheSizeInBytes);
    }

    @Override
    public final synchronized Cache.Entry get(String key) {
        try {
            return super.get(key);
        } catch (NegativeArraySizeException e) {
            e.toString();
            remove(key);
        }
        return null;
    }
}
