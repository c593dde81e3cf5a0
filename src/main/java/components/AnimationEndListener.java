package components;

import android.view.MotionEvent;
import android.view.View;

/**
 * The assured page's horizontal grid keeps a drag to itself while the finger is down, so the page
 * around it does not take the gesture.
 */
public class AnimationEndListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        boolean down = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(down);
        }
        return false;
    }
}
