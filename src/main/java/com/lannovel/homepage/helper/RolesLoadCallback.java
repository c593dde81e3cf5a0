package com.lannovel.homepage.helper;

import android.graphics.Bitmap;

import com.lannovel.R;
import com.lannovel.ui.widget.LannovelImageView;

/**
 * The image of one hero banner: when it cannot be loaded the banner keeps the ad placeholder.
 */
public class RolesLoadCallback implements LannovelImageView.ImageCallback {
    public final Object adapter;
    public final int position;
    public LannovelImageView imageView;

    public RolesLoadCallback(Object adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onImageFailed() {
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ad_placeholder);
        }
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, LannovelImageView imageView) {
        this.imageView = imageView;
    }
}
