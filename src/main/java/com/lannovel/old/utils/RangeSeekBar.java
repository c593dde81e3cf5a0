package com.lannovel.old.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that pick a range between an absolute minimum and maximum, e.g. a price
 * range. Listeners hear the range while a thumb moves and, with the range before and after, when
 * it is let go.
 */
public class RangeSeekBar<T extends Number> extends View {

    /** Told of the chosen range as it changes, with the bar's absolute minimum and maximum. */
    public interface OnRangeSeekBarChangeListener<T extends Number> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Number minValue, Number maxValue, double absoluteMin, double absoluteMax);
    }

    /** Told when a thumb is let go: the range before the drag, then the range after it. */
    public interface OnRangeSeekBarChangeFinishListener<T extends Number> {
        void onRangeSeekBarChangesDone(RangeSeekBar<?> bar, T previousMin, T previousMax, T minValue, T maxValue);
    }

    private final T absoluteMin;
    private final T absoluteMax;
    private final double absMin;
    private final double absMax;
    private double normalizedMin;
    private double normalizedMax = 1d;
    private T dragStartMin;
    private T dragStartMax;
    private int pressedThumb = -1;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    private OnRangeSeekBarChangeListener<T> changeListener;
    private OnRangeSeekBarChangeFinishListener<T> finishListener;

    /** A bar from absoluteMin to absoluteMax with selectedMin..selectedMax chosen (kept inside the bar). */
    public RangeSeekBar(T absoluteMin, T absoluteMax, Context context, T selectedMin, T selectedMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        this.absMin = absoluteMin.doubleValue();
        this.absMax = absoluteMax.doubleValue();
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.rgb(0x19, 0x76, 0xD2));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.rgb(0x19, 0x76, 0xD2));
        setSelectedMinValue(selectedMin);
        setSelectedMaxValue(selectedMax);
        setFocusable(true);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekBarChangesDoneListener(OnRangeSeekBarChangeFinishListener<T> listener) {
        finishListener = listener;
    }

    public T getAbsoluteMinValue() {
        return absoluteMin;
    }

    public T getAbsoluteMaxValue() {
        return absoluteMax;
    }

    public T getSelectedMinValue() {
        return toValue(normalizedMin);
    }

    public T getSelectedMaxValue() {
        return toValue(normalizedMax);
    }

    /** Moves the lower thumb to the value (kept between the bar's minimum and the upper thumb). */
    public void setSelectedMinValue(T value) {
        normalizedMin = Math.max(0d, Math.min(toNormalized(value), normalizedMax));
        invalidate();
    }

    /** Moves the upper thumb to the value (kept between the lower thumb and the bar's maximum). */
    public void setSelectedMaxValue(T value) {
        normalizedMax = Math.min(1d, Math.max(toNormalized(value), normalizedMin));
        invalidate();
    }

    private double toNormalized(T value) {
        if (value == null || absMax == absMin) {
            return 0d;
        }
        return (value.doubleValue() - absMin) / (absMax - absMin);
    }

    @SuppressWarnings("unchecked")
    private T toValue(double normalized) {
        double v = absMin + normalized * (absMax - absMin);
        Number n;
        if (absoluteMin instanceof Long) n = Math.round(v);
        else if (absoluteMin instanceof Integer) n = (int) Math.round(v);
        else if (absoluteMin instanceof Short) n = (short) Math.round(v);
        else if (absoluteMin instanceof Byte) n = (byte) Math.round(v);
        else if (absoluteMin instanceof Float) n = (float) v;
        else n = v;
        return (T) n;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 200 : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (thumbRadius * 3));
    }

    private float xOf(double normalized) {
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    private double normalizedOf(float x) {
        float w = getWidth() - 2 * thumbRadius;
        return w <= 0 ? 0d : Math.max(0d, Math.min(1d, (x - thumbRadius) / w));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, linePaint);
        canvas.drawLine(xOf(normalizedMin), y, xOf(normalizedMax), y, rangePaint);
        canvas.drawCircle(xOf(normalizedMin), y, thumbRadius, thumbPaint);
        canvas.drawCircle(xOf(normalizedMax), y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float dMin = Math.abs(x - xOf(normalizedMin));
                float dMax = Math.abs(x - xOf(normalizedMax));
                pressedThumb = dMin > dMax || (dMin == dMax && x >= xOf(normalizedMax) && normalizedMax < 1d) ? 1 : 0;
                dragStartMin = getSelectedMinValue();
                dragStartMax = getSelectedMaxValue();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb < 0) {
                    return false;
                }
                double n = normalizedOf(event.getX());
                if (pressedThumb == 0) {
                    normalizedMin = Math.min(n, normalizedMax);
                } else {
                    normalizedMax = Math.max(n, normalizedMin);
                }
                invalidate();
                if (changeListener != null) {
                    changeListener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), absMin, absMax);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb < 0) {
                    return false;
                }
                pressedThumb = -1;
                if (changeListener != null) {
                    changeListener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), absMin, absMax);
                }
                if (finishListener != null) {
                    finishListener.onRangeSeekBarChangesDone(this, dragStartMin, dragStartMax, getSelectedMinValue(), getSelectedMaxValue());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
