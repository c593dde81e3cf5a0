package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The badge behind a provider's rating: a rounded box, green from 4 stars, amber from 3, red
 * below.
 */
public class RatingBgDrawable extends Drawable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius;

    public RatingBgDrawable(Context context, float rating) {
        radius = 3 * context.getResources().getDisplayMetrics().density;
        paint.setColor(rating >= 4f ? Color.parseColor("#388E3C") : rating >= 3f ? Color.parseColor("#F9A825") : Color.parseColor("#D32F2F"));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(new RectF(getBounds()), radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
