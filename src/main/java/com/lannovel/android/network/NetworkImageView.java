package com.lannovel.android.network;

import android.content.Context;
import android.util.AttributeSet;

import com.lannovel.ui.widget.LannovelImageView;

/** An image view that loads its image from a URL (see LannovelImageView). */
public class NetworkImageView extends LannovelImageView {

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        setImageUrl(url);
    }
}
