package callbacks;

import android.view.ScaleGestureDetector;

import com.lannovel.quikrx.LannovelXTouchImageView;

/**
 * Pinch zoom of a store product's full-screen image (0): the zoom stays between the view's
 * minimum and maximum, around the pinch's focus, and the image is kept inside the view.
 */
public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final LannovelXTouchImageView view;
    public final int type;

    public ScaleListener(LannovelXTouchImageView view, int type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.touchMode = 2;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        float zoom = view.currentZoom * factor;
        if (zoom > view.maxZoom) {
            factor = view.maxZoom / view.currentZoom;
        } else if (zoom < view.minZoom) {
            factor = view.minZoom / view.currentZoom;
        }
        view.currentZoom *= factor;
        view.imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        view.clampToBounds();
        view.setImageMatrix(view.imageMatrix);
        view.invalidate();
        return true;
    }
}
