package com.lannovel.android.network;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * Lets the app hand its own Volley queue and image cache to the network layer; null from either
 * method makes the layer create its own.
 */
public interface VolleyContext {

    RequestQueue getRequestQueue();

    ImageLoader.ImageCache getImageCache();
}
