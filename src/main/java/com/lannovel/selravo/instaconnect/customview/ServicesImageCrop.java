/*
 * An ImageView that draws exactly as ImageView does; its only constructor is protected and passes
 * a null context.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.graphics.Canvas;
import android.widget.ImageView;

public class ServicesImageCrop extends ImageView {
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    protected ServicesImageCrop() {
        super(null);
    }
}
