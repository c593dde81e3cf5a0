package com.lannovel.jobs.ui.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of equally spaced ticks (tickStart to tickEnd, every tickInterval) with two thumbs that
 * pick a range of tick indices; with the range disabled only the right thumb is used. Dragging a
 * thumb snaps it to the nearest tick and tells the listener the picked indices and their values.
 */
public class RangeBar extends View {

    /** Told the picked range: the labels (tick values) and indices of the left and right thumbs. */
    public interface OnRangeBarChangeListener {
        void onRangeChanged(String leftPinLabel, int leftPinIndex, int rightPinIndex, String rightPinLabel);
    }

    private float start = 0f;
    private float end = 5f;
    private float interval = 1f;
    private int left;
    private int right = 5;
    private boolean rangeEnabled = true;
    private float tickHeightDp = 1.2f;
    private float barWeight = 2f;
    private int barColor = Color.LTGRAY;
    private float lineWeight = 5f;
    private int lineColor = Color.parseColor("#FF007EBE");
    private int pinColor = Color.parseColor("#FF007EBE");
    private int pinTextColor = Color.WHITE;
    private float pinRadius = 30f;
    private int tickColor = Color.BLACK;
    private boolean draggingLeft;
    private boolean showIntervals;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        super(context);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public int getLeftIndex() {
        return left;
    }

    public int getRightIndex() {
        return right;
    }

    public float getTickEnd() {
        return end;
    }

    public float getTickStart() {
        return start;
    }

    public int getTickCount() {
        return (int) ((end - start) / interval) + 1;
    }

    public double getTickInterval() {
        return interval;
    }

    /** Sets the first tick's value; the thumbs go back to the whole range. */
    public void setTickStart(float tickStart) {
        start = tickStart;
        resetRange();
    }

    /** Sets the last tick's value; the thumbs go back to the whole range. */
    public void setTickEnd(float tickEnd) {
        end = tickEnd;
        resetRange();
    }

    /** Sets the spacing of the ticks; the thumbs go back to the whole range. */
    public void setTickInterval(float tickInterval) {
        if (tickInterval > 0) {
            interval = tickInterval;
            resetRange();
        }
    }

    public void setTickHeight(float tickHeight) {
        tickHeightDp = tickHeight;
        invalidate();
    }

    public void setTickColor(int tickColor) {
        this.tickColor = tickColor;
        invalidate();
    }

    public void setBarWeight(float barWeight) {
        this.barWeight = barWeight;
        invalidate();
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        invalidate();
    }

    public void setConnectingLineWeight(float lineWeight) {
        this.lineWeight = lineWeight;
        invalidate();
    }

    public void setConnectingLineColor(int connectingLineColor) {
        this.lineColor = connectingLineColor;
        invalidate();
    }

    public void setPinColor(int pinColor) {
        this.pinColor = pinColor;
        invalidate();
    }

    public void setPinTextColor(int textColor) {
        this.pinTextColor = textColor;
        invalidate();
    }

    public void setPinRadius(float pinRadius) {
        this.pinRadius = pinRadius;
        invalidate();
    }

    /** With the range off only the right thumb picks a value; the left index stays 0. */
    public void setRangeBarEnabled(boolean rangeBarEnabled) {
        this.rangeEnabled = rangeBarEnabled;
        if (!rangeBarEnabled) {
            left = 0;
        }
        invalidate();
    }

    /** The colour of the thumbs' circles. */
    public void setSelectorColor(int selectorColor) {
        this.pinColor = selectorColor;
        invalidate();
    }

    /** Whether each tick's value is written under it. */
    public void setShowInteravals(boolean showIntervals) {
        this.showIntervals = showIntervals;
        invalidate();
    }

    /** Moves the right thumb to the tick index (the left one stays). */
    public void setSeekPinByIndex(int rightThumbIndex) {
        setThumbIndices(left, rightThumbIndex);
    }

    /** Moves the right thumb to the tick of the value (the one at or below it). */
    public void setSeekPinByValue(float rightThumbValue) {
        setThumbIndices(left, (int) ((rightThumbValue - start) / interval));
    }

    /** Moves both thumbs to the given tick indices. */
    public void setSeekPinByIndexRange(int leftIndex, int rightIndex) {
        setThumbIndices(leftIndex, rightIndex);
    }

    /** Moves the thumbs to the given tick indices (kept inside the bar and in order). */
    public void setThumbIndices(int leftIndex, int rightIndex) {
        int last = getTickCount() - 1;
        left = rangeEnabled ? Math.max(0, Math.min(leftIndex, last)) : 0;
        right = Math.max(left, Math.min(rightIndex, last));
        notifyListener();
        invalidate();
    }

    private void resetRange() {
        left = 0;
        right = Math.max(0, getTickCount() - 1);
        notifyListener();
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeChanged(labelOf(left), left, right, labelOf(right));
        }
    }

    /** The value of a tick as a whole number, e.g. "300000". */
    public String labelOf(int index) {
        return String.valueOf((long) (start + index * interval));
    }

    private float xOf(int index) {
        int count = Math.max(1, getTickCount() - 1);
        return pinRadius + (getWidth() - 2 * pinRadius) * index / count;
    }

    private int indexAt(float x) {
        int count = Math.max(1, getTickCount() - 1);
        float length = Math.max(1f, getWidth() - 2 * pinRadius);
        int index = Math.round((x - pinRadius) / length * count);
        return Math.max(0, Math.min(count, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(500, widthMeasureSpec);
        int height = resolveSize((int) (pinRadius * 3), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        paint.setColor(barColor);
        paint.setStrokeWidth(barWeight);
        canvas.drawLine(pinRadius, y, getWidth() - pinRadius, y, paint);
        paint.setColor(tickColor);
        for (int i = 0; i < getTickCount(); i++) {
            canvas.drawLine(xOf(i), y - tickHeightDp * 4, xOf(i), y + tickHeightDp * 4, paint);
            if (showIntervals) {
                canvas.drawText(labelOf(i), xOf(i), y + tickHeightDp * 4 + paint.getTextSize(), paint);
            }
        }
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWeight);
        canvas.drawLine(xOf(left), y, xOf(right), y, paint);
        paint.setColor(pinColor);
        if (rangeEnabled) {
            canvas.drawCircle(xOf(left), y, pinRadius / 2, paint);
        }
        canvas.drawCircle(xOf(right), y, pinRadius / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int index = indexAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = rangeEnabled && Math.abs(event.getX() - xOf(left)) < Math.abs(event.getX() - xOf(right));
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (rangeEnabled && left == right && index != left) {
                    draggingLeft = index < left;
                }
                if (draggingLeft) {
                    setThumbIndices(Math.min(index, right), right);
                } else {
                    setThumbIndices(left, Math.max(index, left));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
