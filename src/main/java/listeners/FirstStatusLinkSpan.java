package listeners;

import android.view.ScaleGestureDetector;

import com.lannovel.android.selravo.base.widgets.TouchImageView;

/**
 * Pinch zoom of a TouchImageView (1): the scale stays between the view's minimum and maximum,
 * zooming about the pinch's focus, and the image is kept inside the view.
 */
public class FirstStatusLinkSpan extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final TouchImageView view;
    public final int kind;

    public FirstStatusLinkSpan(TouchImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.mode = 2;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        float origScale = view.normalizedScale;
        view.normalizedScale *= factor;
        if (view.normalizedScale > view.maxScale) {
            view.normalizedScale = view.maxScale;
            factor = view.maxScale / origScale;
        } else if (view.normalizedScale < view.minScale) {
            view.normalizedScale = view.minScale;
            factor = view.minScale / origScale;
        }
        if (view.matchViewWidth * view.normalizedScale <= view.viewWidth
                || view.matchViewHeight * view.normalizedScale <= view.viewHeight) {
            view.matrix.postScale(factor, factor, view.viewWidth / 2f, view.viewHeight / 2f);
        } else {
            view.matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        }
        view.fixTrans();
        return true;
    }
}
