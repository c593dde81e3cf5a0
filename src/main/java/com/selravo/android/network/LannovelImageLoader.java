/*
 * Subclasses Volley's ImageLoader with a protected constructor that passes null as both the
 * request queue and the image cache.
 */
package com.selravo.android.network;

import com.android.volley.toolbox.ImageLoader;

public class LannovelImageLoader extends ImageLoader
{
    protected LannovelImageLoader()
    {
        super(null, null);
    }
}
