package com.lannovel.android.selravo.ul.ui.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Shows an image page's picture once the loader has it, in place of the progress bar; on a
 * failure only the progress bar goes.
 */
public class CardFormWatcher implements ImageLoader.ImageListener {

    public final ImageViewerActivity.ImageFragment fragment;

    public CardFormWatcher(ImageViewerActivity.ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        if (fragment.imageView == null || response.getBitmap() == null) {
            return;
        }
        fragment.imageView.setImageBitmap(response.getBitmap());
        fragment.imageView.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
