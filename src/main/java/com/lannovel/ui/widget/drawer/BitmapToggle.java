package com.lannovel.ui.widget.drawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A drawer toggle drawn from a bitmap: the bitmap turns a quarter turn as the drawer opens.
 */
public class BitmapToggle extends BaseToggleDrawable {

    public Bitmap bitmap;
    private final float density;

    public BitmapToggle(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(90f * position, bounds.exactCenterX(), bounds.exactCenterY());
        canvas.drawBitmap(bitmap, null, bounds, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap != null ? bitmap.getWidth() : Math.round(24 * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap != null ? bitmap.getHeight() : Math.round(24 * density);
    }
}
