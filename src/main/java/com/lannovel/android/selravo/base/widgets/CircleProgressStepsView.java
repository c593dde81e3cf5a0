package com.lannovel.android.selravo.base.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * The steps of a flow as a row of circles joined by a line: the steps up to the current one are
 * filled, the rest hollow. progress (a float, animated between steps) moves the fill.
 */
public class CircleProgressStepsView extends View {

    public static final int MAX_STEPS = 5;

    /** The step shown, 0-based; the animation's end value. */
    public int currentProgress;
    /** Where the fill is heading. */
    public float targetProgress;
    /** The fill as drawn, between steps while animating. */
    public float progress;
    /** How many steps the flow has. */
    public int steps = MAX_STEPS;
    public ObjectAnimator progressAnimator;
    public Interpolator interpolator;

    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressStepsView(Context context) {
        this(context, null);
    }

    public CircleProgressStepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        donePaint.setColor(Color.rgb(0x00, 0x79, 0x6B));
        donePaint.setStyle(Paint.Style.FILL);
        todoPaint.setColor(Color.rgb(0xBD, 0xBD, 0xBD));
        todoPaint.setStyle(Paint.Style.STROKE);
        todoPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** The number of steps; the view shows at most MAX_STEPS. */
    public void setMaxProgress(int max) {
        updateSteps(Math.max(1, Math.min(max, MAX_STEPS)));
    }

    public void updateSteps(int steps) {
        this.steps = steps;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (steps <= 0) {
            return;
        }
        float radius = getHeight() / 3f;
        float cy = getHeight() / 2f;
        float left = getPaddingLeft() + radius + todoPaint.getStrokeWidth();
        float right = getWidth() - getPaddingRight() - radius - todoPaint.getStrokeWidth();
        float gap = steps > 1 ? (right - left) / (steps - 1) : 0;
        canvas.drawLine(left, cy, right, cy, todoPaint);
        canvas.drawLine(left, cy, left + gap * Math.max(0, Math.min(progress, steps - 1)), cy, donePaint);
        for (int i = 0; i < steps; i++) {
            float cx = left + gap * i;
            canvas.drawCircle(cx, cy, radius, i <= progress ? donePaint : todoPaint);
        }
    }
}
