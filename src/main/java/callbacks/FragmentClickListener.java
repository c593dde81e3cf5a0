package callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.lannovel.quikrx.LannovelXTouchImageView;

/**
 * Touches on a store product's full-screen image (0): pinches go to its scale detector, a drag
 * moves a zoomed image (kept inside the view), and a tap without a drag is a click.
 */
public class FragmentClickListener implements View.OnTouchListener {

    /** Movement, in pixels, below which a touch counts as a tap. */
    public static final int CLICK_SLOP = 3;

    public final LannovelXTouchImageView view;
    public final int type;

    public FragmentClickListener(LannovelXTouchImageView view, int type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.lastTouchPoint.set(x, y);
                view.startTouchPoint.set(x, y);
                view.touchMode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.touchMode == 1) {
                    view.imageMatrix.postTranslate(x - view.lastTouchPoint.x, y - view.lastTouchPoint.y);
                    view.clampToBounds();
                    view.lastTouchPoint.set(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                view.touchMode = 0;
                if (Math.abs(x - view.startTouchPoint.x) < CLICK_SLOP && Math.abs(y - view.startTouchPoint.y) < CLICK_SLOP) {
                    v.performClick();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                view.touchMode = 0;
                break;
            default:
                break;
        }
        view.setImageMatrix(view.imageMatrix);
        view.invalidate();
        return true;
    }
}
