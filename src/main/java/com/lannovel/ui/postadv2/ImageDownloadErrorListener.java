package com.lannovel.ui.postadv2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A picture of the ad being edited could not be fetched; it stays DOWNLOADING and keeps its
 * server url.
 */
public class ImageDownloadErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("PostAdImages", "image download failed", error);
    }
}
