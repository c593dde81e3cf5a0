package com.lannovel.jobs.ui.rangebar;

import android.content.Context;
import android.graphics.Paint;

/**
 * The highlighted segment of a range bar between its thumbs, on the bar's line y: its paint has
 * the given weight (dp) and colour.
 */
public class ConnectingLine {

    public final float y;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ConnectingLine(Context context, float y, float weight, int color) {
        this.y = y;
        paint.setColor(color);
        paint.setStrokeWidth(weight * context.getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }
}
