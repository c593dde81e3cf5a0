package com.lannovel.quikrx;

import callbacks.FragmentClickListener;
import callbacks.ScaleListener;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * ImageView supporting pinch-to-zoom and touch panning.
 * The image is kept within the view boundaries; at 1x zoom it is fitted
 * to the view and centered.
 *
 * All coordinates here are in VIEW (screen px) space.
 */
public class LannovelXTouchImageView extends LannovelImageView {

    public final Matrix imageMatrix;
    /**
     * A reused buffer for getValues, so clamping allocates nothing.
     */
    public final float[] matrixValues = new float[9];

    // View dimensions
    public int viewWidth, viewHeight, lastSize;

    // Intrinsic content size in view-pixels (aspect-fit, centered)
    public float contentWidth, contentHeight;

    public final float minZoom = 1.0f;
    public float maxZoom = 3.0f;
    public float currentZoom = 1.0f;

    public final ScaleGestureDetector scaleDetector;

    public int touchMode = 0;

    public final PointF lastTouchPoint = new PointF();
    public final PointF startTouchPoint = new PointF();

    public LannovelXTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this, 0));
        imageMatrix = new Matrix();
        // The matrix is applied only with ScaleType.MATRIX, set on the next line.
        setImageMatrix(imageMatrix);
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new FragmentClickListener(this, 0));
    }

    /**
     * Translates the image so it stays fully inside the view bounds.
     */
    public void clampToBounds() {
        imageMatrix.getValues(matrixValues);
        float tx = matrixValues[Matrix.MTRANS_X];
        float ty = matrixValues[Matrix.MTRANS_Y];
        // For example, with view 1000 and content 1500, the allowed range is [-500, 0]. A
        // translation of 100 returns -100, and -600 returns 100. With content 800, the range is
        // [0, 200].
        float dx = computeTranslation(tx, viewWidth, contentWidth * currentZoom);
        float dy = computeTranslation(ty, viewHeight, contentHeight * currentZoom);
        if (dx != 0 || dy != 0) {
            imageMatrix.postTranslate(dx, dy);
        }
    }

    /**
     * Calculates how much translation is needed to keep the image edge against the view edge.
     *
     * @param trans translate position (X or Y)
     * @param viewSize view dimension (width or height)
     * @param contentSize image dimension (width or height)
     */
    public float computeTranslation(float trans, float viewSize, float contentSize) {
        float minTrans, maxTrans;

        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        if (trans < minTrans) {
            return -trans + minTrans;
        }
        if (trans > maxTrans) {
            return -trans + maxTrans;
        }
        return 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Reset the base transform only when the view has a meaningful size.
        if ((lastSize != viewWidth || lastSize != viewHeight) && viewWidth != 0 && viewHeight != 0) {
            lastSize = viewHeight;
            // The fit is recomputed only at 1x zoom. A zoomed image keeps its matrix and is only
            // clamped.
            if (currentZoom == 1.0f) {
                Drawable d = getDrawable();
                if (d == null || d.getIntrinsicWidth() == 0 || d.getIntrinsicHeight() == 0) {
                    // With no drawable or a zero intrinsic size, this returns before clamping and
                    // leaves the matrix as it was.
                    return;
                }

                int bmWidth = d.getIntrinsicWidth();
                int bmHeight = d.getIntrinsicHeight();

                // "Fit" logic (always fit the whole image inside the view)
                float scale = Math.min((float) viewWidth / bmWidth, (float) viewHeight / bmHeight);
                imageMatrix.setScale(scale, scale);

                // Center the image
                float deltaY = (viewHeight - bmHeight * scale) / 2f;
                float deltaX = (viewWidth  - bmWidth  * scale) / 2f;
                imageMatrix.postTranslate(deltaX, deltaY);

                // This equals bmWidth * scale and bmHeight * scale, the fitted size before zoom.
                contentWidth  = viewWidth  - (2 * deltaX);
                contentHeight = viewHeight - (2 * deltaY);
                setImageMatrix(imageMatrix);
            }
            clampToBounds();
        }
    }

    public void setMaxZoom(float x) {
        maxZoom = x;
    }
}
