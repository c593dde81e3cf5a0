package com.lannovel.jobs.ui.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lannovel.jobs.Util;

import A5.CardFormWatcher;

/**
 * The line of an UnEqualRangeBar, from leftX over length at height y, with one tick per value of
 * intervals placed in proportion to its value between startValue and endValue: values 0, 2, 5 and
 * 11 on a bar 30..530 sit at 30, 121, 257 and 530. A pin belongs to the tick nearest to it.
 */
public class UnEqualBar {

    public final float leftX;
    public final float rightX;
    public final float y;
    public final float length;
    public final long[] intervals;
    /** The x of each tick, rounded; null without intervals. */
    public final long[] tickPositions;
    public final float startValue;
    public final float endValue;
    public final boolean showIntervals;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickHalfHeight;

    public UnEqualBar(Context context, float x, float y, float length, long[] intervals, float tickHeight, int tickColor,
                      float barWeight, int barColor, float startValue, float endValue, boolean showIntervals) {
        float density = context.getResources().getDisplayMetrics().density;
        this.leftX = x;
        this.rightX = x + length;
        this.y = y;
        this.length = length;
        this.intervals = intervals;
        this.startValue = startValue;
        this.endValue = endValue;
        this.showIntervals = showIntervals;
        this.tickHalfHeight = tickHeight * 4 * density;
        paint.setColor(barColor);
        paint.setStrokeWidth(barWeight * density);
        tickPaint.setColor(tickColor);
        tickPaint.setStrokeWidth(barWeight * density);
        tickPaint.setTextAlign(Paint.Align.CENTER);
        tickPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        if (intervals == null) {
            tickPositions = null;
        } else {
            tickPositions = new long[intervals.length];
            float span = endValue - startValue;
            for (int i = 0; i < intervals.length; i++) {
                float share = span == 0 ? 0 : (intervals[i] - startValue) / span;
                tickPositions[i] = Math.round(leftX + share * length);
            }
        }
    }

    /** The index in intervals of the tick nearest to the pin (0 without ticks). */
    public int getNearestTickIndex(CardFormWatcher pin) {
        if (tickPositions == null || tickPositions.length == 0) {
            return 0;
        }
        int nearest = 0;
        for (int i = 1; i < tickPositions.length; i++) {
            if (Math.abs(tickPositions[i] - pin.x) < Math.abs(tickPositions[nearest] - pin.x)) {
                nearest = i;
            }
        }
        return nearest;
    }

    /** Draws a tick at each value, with the value under it when showIntervals is set. */
    public void drawTicks(Canvas canvas) {
        if (tickPositions == null) {
            return;
        }
        for (int i = 0; i < tickPositions.length; i++) {
            float tx = tickPositions[i];
            canvas.drawLine(tx, y - tickHalfHeight, tx, y + tickHalfHeight, tickPaint);
            if (showIntervals) {
                canvas.drawText(Util.formatNumber(intervals[i]), tx, y + tickHalfHeight + tickPaint.getTextSize(), tickPaint);
            }
        }
    }
}
