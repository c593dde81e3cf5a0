package com.lannovel.homes.network.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lannovel.network.VolleyManager;

/**
 * A network image that fades in once it has loaded.
 */
public class AnimatedNetworkImageView extends NetworkImageView {

    public static final long FADE_IN_MS = 300;

    public AnimatedNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(FADE_IN_MS);
        }
    }

    /**
     * Loads through the shared VolleyManager image loader.
     */
    public void setImageUrl(String url) {
        ImageLoader imageLoader = VolleyManager.getInstance(getContext()).imageLoader;
        super.setImageUrl(url, imageLoader);
    }
}
