package com.lannovel.network;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

public class LannovelImageLoader extends ImageLoader {
    /**
     * Constructs a new ImageLoader.
     *
     * @param queue      The RequestQueue to use for making image requests.
     * @param imageCache The cache to use as an L1 cache.
     */
    public LannovelImageLoader(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
    }

    /**
     * Every image request gets a 5000 ms initial timeout and the default retry count. With
     * multiplier 2.0 the retry timeout grows to 5000 + 5000 * 2 = 15000 ms.
     */
    @Override
    public final Request makeImageRequest(String requestUrl, final int maxWidth, final int maxHeight, final ImageView.ScaleType scaleType,
                                       final String cacheKey) {
        Request<Bitmap> request = super.makeImageRequest(requestUrl, maxWidth, maxHeight, scaleType, cacheKey);
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                2.0F));
        return request;
    }
}
