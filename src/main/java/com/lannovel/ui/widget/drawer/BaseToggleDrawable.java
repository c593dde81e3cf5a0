package com.lannovel.ui.widget.drawer;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The home icon of a drawer screen: a drawable that follows how far the drawer is open
 * ({@link #position}, 0 closed to 1 open), set by {@link ActionBarDrawerToggle}.
 */
public abstract class BaseToggleDrawable extends Drawable {

    /** How far the drawer is open, 0 (closed) to 1 (open). */
    public float position;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public void setPosition(float position) {
        this.position = position;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
