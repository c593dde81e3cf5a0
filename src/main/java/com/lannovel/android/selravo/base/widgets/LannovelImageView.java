package com.lannovel.android.selravo.base.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's URL image view (placeholder, error image, load callback) under the services module's
 * name.
 */
public class LannovelImageView extends com.lannovel.ui.widget.LannovelImageView {

    public LannovelImageView(Context context) {
        super(context);
    }

    public LannovelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LannovelImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
