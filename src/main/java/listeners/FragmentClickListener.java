package listeners;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.lannovel.android.selravo.base.widgets.TouchImageView;

/**
 * Touches of a TouchImageView (2): pinches go to its scale detector, a finger moving alone drags
 * the zoomed image, which is then kept inside the view.
 */
public class FragmentClickListener implements View.OnTouchListener {

    public final TouchImageView view;
    public final int kind;

    public FragmentClickListener(TouchImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.scaleDetector.onTouchEvent(event);
        PointF current = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.lastTouch.set(current);
                view.startTouch.set(view.lastTouch);
                view.mode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.mode == 1) {
                    float deltaX = current.x - view.lastTouch.x;
                    float deltaY = current.y - view.lastTouch.y;
                    float fixTransX = view.matchViewWidth * view.normalizedScale <= view.viewWidth ? 0 : deltaX;
                    float fixTransY = view.matchViewHeight * view.normalizedScale <= view.viewHeight ? 0 : deltaY;
                    view.matrix.postTranslate(fixTransX, fixTransY);
                    view.fixTrans();
                    view.lastTouch.set(current.x, current.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                view.mode = 0;
                if (Math.abs(current.x - view.startTouch.x) < 3 && Math.abs(current.y - view.startTouch.y) < 3) {
                    view.performClick();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                view.mode = 0;
                break;
            default:
                break;
        }
        view.setImageMatrix(view.matrix);
        view.invalidate();
        return true;
    }
}
