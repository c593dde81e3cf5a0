/*
 * Animation of zero length that writes a fixed transform into its view's Transformation on each
 * draw. The constructor attaches it to the view and holds the view only weakly. applyTransform
 * builds the matrix used both for drawing and for computeBounds. With alpha and scale fixed at 1,
 * only the translationY shift takes effect.
 */
package com.lannovel.selravo.instaconnect.quickscroll.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Animation that applies alpha, scale and a vertical translation to a view
 * through its transformation.
 */
public final class AnimatorProxy extends Animation {
	/**
	 * True below API 11; a non-numeric SDK string throws NumberFormatException at class load.
	 */
	public static final boolean NEEDS_PROXY = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;

    public static final WeakHashMap<View, AnimatorProxy> PROXIES = new WeakHashMap<View, AnimatorProxy>();

    public final float alpha = 1;
    public float translationY;
    public final float scaleX = 1;
    public final float scaleY = 1;

    public final WeakReference<View> viewRef;
    public final RectF boundsRect = new RectF();
    public final RectF scratchRect = new RectF();
    public final Matrix matrix = new Matrix();

    public AnimatorProxy(View view) {
        new Camera();
    	// Zero duration with fill-after makes the transform apply at once and stay after the
    	// animation ends.
    	this.setDuration(0);
    	this.setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }


    /*
     *
     * Animation overrides
     *
     */

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // The view may already be collected; then no transform is written.
        View view = viewRef.get();
        if(view != null) {
            // We get called right before render to give us a chance to make
            // the necessary adjustments.
            t.setAlpha(alpha);
            applyTransform(t.getMatrix(),view);
        }
    }

    /**
     * Post-multiplies onto the given matrix; callers wanting only this transform reset it first.
     */
    public void applyTransform(final Matrix matrix, final View view) {
            float w = view.getWidth();
            float h = view.getHeight();
            float centerX = w / 2.0f;
            float centerY = h / 2.0f;

            if(scaleX != 1.0f || scaleY != 1.0f) {
                matrix.postScale(scaleX, scaleY);
                // Compensating translation for the scale.
                final float dx = (scaleX * w - w);
                final float dy = (scaleY * h - h);
                // Offsets by half the size change to keep the center fixed; width 100 at scale 2
                // gives dx 100 and transX -50.
                final float transX = dx * -(centerX / w);
                final float transY = dy * -(centerY / h);
                matrix.postTranslate(transX, transY);
            }
            matrix.postTranslate(0, translationY);

    }

    /**
     * Returns the transformed bounds in parent coordinates: a 100x50 view at (10, 20) with
     * translationY 30 gives (10, 50, 110, 100).
     */
    public void computeBounds(RectF outRect, View view) {
    	outRect.set(0, 0, view.getWidth(), view.getHeight());
    	
    	final Matrix matrix = AnimatorProxy.this.matrix;
    	
    	matrix.reset();
    	applyTransform(matrix, view);
    	matrix.mapRect(outRect);
    	outRect.offset(view.getLeft(),view.getTop());
    	
    	// Reorders edges so the caller gets left <= right and top <= bottom.
    	if(outRect.right < outRect.left) {
    		final float f = outRect.left;
    		outRect.left = outRect.right;
    		outRect.right = f;
    	}
    	
    	if(outRect.bottom < outRect.top) {
    		final float f = outRect.top;
    		outRect.top = outRect.bottom;
    		outRect.bottom = f;
    	}
    }
}
