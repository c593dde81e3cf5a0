/*
 * Extends Volley's DiskBasedCache so that a lookup failing with NegativeArraySizeException removes
 * that key and reports a miss by returning null. Every other result and exception from super.get
 * passes through unchanged.
 */
package com.selravo.android.network.volleyhelper;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public class CustomDiskBasedCache extends DiskBasedCache
{
    protected CustomDiskBasedCache()
    {
        // The cache root directory passed to DiskBasedCache is null.
        super((File) null);
    }

    @Override
    public final synchronized Cache.Entry get(String key)
    {
        try
        {
            return super.get(key);
        }
        catch (NegativeArraySizeException e)
        {
            // A corrupt cache entry is dropped instead of crashing
            e.toString();
            // Once the key is removed, the next get for it misses instead of reading the same
            // entry again.
            remove(key);
            return null;
        }
    }
}
