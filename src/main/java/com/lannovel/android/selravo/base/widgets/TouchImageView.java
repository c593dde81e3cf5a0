/*
 * Shows a drawable through an image matrix that is fitted and centred when the view is measured,
 * with translation kept inside bounds by fixTrans. Scale gestures go to a ScaleGestureDetector
 * built with a FirstStatusLinkSpan, and touches go to a FragmentClickListener. Both receive this
 * view, so they can reach the public fields (matrix, normalizedScale, mode, touch points) that
 * this class also uses. onMeasure sets the view size and fitted content size, and fixTrans depends
 * on those values to clamp the translation.
 */
package com.lannovel.android.selravo.base.widgets;

import listeners.FirstStatusLinkSpan;
import listeners.FragmentClickListener;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    public int mode = 0;
    public final PointF lastTouch = new PointF();
    public final PointF startTouch = new PointF();

    public final float minScale = 1.0f;
    public float maxScale = 3.0f;
    /**
     * Zoom factor relative to the fitted size, where 1 means unzoomed. onMeasure only refits the
     * image while it is exactly 1.
     */
    public float normalizedScale = 1.0f;

    public final ScaleGestureDetector scaleDetector;
    public final Matrix matrix;

    public int viewWidth;
    public int viewHeight;

    /**
     * On-screen size of the drawable at normalizedScale 1, as computed by the fit in onMeasure.
     * fixTrans multiplies it by normalizedScale to get the zoomed content size.
     */
    public float matchViewWidth;
    public float matchViewHeight;

    /**
     * Scratch buffer that fixTrans refills from the matrix on each call, which avoids allocating a
     * new array.
     */
    public final float[] matrixValues = new float[9];
    public int prevViewHeight;
    private int prevViewWidth;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new FirstStatusLinkSpan(this, 1));
        matrix = new Matrix();
        setImageMatrix(matrix);
        // MATRIX scale type makes the view draw through the image matrix, so the fit and
        // translations done on matrix actually take effect.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new FragmentClickListener(this, 2));
    }

    /**
     * Reads the current translation and computes a correction for each axis from the zoomed
     * content size. It posts a translation only when at least one correction is non-zero. It
     * changes matrix but does not call setImageMatrix itself.
     */
    public final void fixTrans() {
        matrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        float fixTransX = computeFixTrans(transX, viewWidth, matchViewWidth * normalizedScale);
        float fixTransY = computeFixTrans(transY, viewHeight, matchViewHeight * normalizedScale);

        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    /**
     * Returns the offset needed to bring trans into [minTrans, maxTrans]. Content smaller than the
     * view may sit anywhere inside it, while larger content must cover the view. Example: view
     * 100, content 150 gives a range of [-50, 0], so trans -70 returns 20. Content 60 gives a
     * range of [0, 40], so trans 50 returns -10.
     */
    public static float computeFixTrans(float trans, float viewSize, float contentSize) {
        float minTrans, maxTrans;

        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        if (trans < minTrans)
            return -trans + minTrans;
        if (trans > maxTrans)
            return -trans + maxTrans;
        return 0;
    }

    public void setMaxZoom(float max) {
        maxScale = max;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // An unchanged size skips the refit and the clamp, so repeated layout passes do not reset
        // the matrix.
        if (prevViewWidth == viewWidth && prevViewHeight == viewHeight) {
            return;
        }
        // Zero sizes are ignored without updating the previous sizes, so a later real measurement
        // still triggers the fit.
        if (viewWidth != 0 && viewHeight != 0) {
            this.prevViewHeight = viewHeight;
            this.prevViewWidth = viewWidth;

            // While zoomed, the matrix is left as the user set it and only clamped below.
            if (normalizedScale == 1) {
                Drawable drawable = getDrawable();
                // Without a drawable, or with a zero intrinsic dimension, there is no image size
                // to fit.
                if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)
                    return;

                int bmWidth = drawable.getIntrinsicWidth();
                int bmHeight = drawable.getIntrinsicHeight();

                float scaleX = (float) viewWidth / (float) bmWidth;
                float scaleY = (float) viewHeight / (float) bmHeight;
                // Taking the smaller ratio keeps the whole image visible. Example: a 1000x500 view
                // with a 200x200 bitmap gives scaleX 5 and scaleY 2.5, so the scale is 2.5 and the
                // image is shown at 500x500.
                float scale = Math.min(scaleX, scaleY);
                matrix.setScale(scale, scale);

                float redundantYSpace = (float) viewHeight - (scale * (float) bmHeight);
                float redundantXSpace = (float) viewWidth - (scale * (float) bmWidth);

                redundantYSpace /= (float) 2;
                // Half the leftover space centres the image. In the example, redundantXSpace is
                // (1000-500)/2 = 250 and redundantYSpace is 0.
                redundantXSpace /= (float) 2;

                matrix.postTranslate(redundantXSpace, redundantYSpace);

                // This equals the scaled image size: 1000 - 2*250 = 500 wide and 500 tall in the
                // example.
                matchViewWidth = viewWidth - (2 * redundantXSpace);
                matchViewHeight = viewHeight - (2 * redundantYSpace);
                setImageMatrix(matrix);
            }
            // Runs after a refit and also when zoomed, keeping the translation within bounds for
            // the new view size.
            fixTrans();
        }
    }
}
