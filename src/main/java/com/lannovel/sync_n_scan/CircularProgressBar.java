package com.lannovel.sync_n_scan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with a progress of 0 to 100, with a title in its
 * middle. animateProgress and animateScore fill it up to a value and tell a listener as it goes.
 */
public class CircularProgressBar extends View {

    /**
     * Told when a fill animation starts, at each step (0 to the target) and when it ends.
     */
    public interface ProgressAnimationListener {
        void onAnimationStart();

        void onAnimationProgress(int progress);

        void onAnimationFinish();
    }

    private static final long ANIMATION_DURATION_MS = 1000;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private int progress;
    private String title = "";
    private ValueAnimator animator;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(16 * density);
        setStrokeAndColors((int) (3 * density), Color.LTGRAY, Color.rgb(0x00, 0x7E, 0xBE), Color.DKGRAY);
    }

    public void setStrokeAndColors(int strokeWidth, int backgroundColor, int progressColor, int textColor) {
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(backgroundColor);
        progressPaint.setColor(progressColor);
        titlePaint.setColor(textColor);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        invalidate();
    }

    /**
     * Fills the ring from 0 to progress (0 to 100) over a second. A running fill is replaced.
     * The listener may be null.
     */
    public void animateProgress(int progress, final ProgressAnimationListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        final int target = Math.max(0, Math.min(100, progress));
        animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                setProgress(value);
                if (listener != null) {
                    listener.onAnimationProgress(value);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setProgress(target);
                if (listener != null) {
                    listener.onAnimationFinish();
                }
            }
        });
        animator.start();
    }

    /**
     * A score is out of 100, so it fills the ring as its progress.
     */
    public void animateScore(int score, ProgressAnimationListener listener) {
        animateProgress(score, listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = progressPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        ringBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(ringBounds, 0, 360, false, backgroundPaint);
        canvas.drawArc(ringBounds, -90, 360f * progress / 100f, false, progressPaint);
        if (title.length() > 0) {
            float y = ringBounds.centerY() - (titlePaint.descent() + titlePaint.ascent()) / 2f;
            canvas.drawText(title, ringBounds.centerX(), y, titlePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
