package listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * 5: a sideways list inside the scrolling home page keeps the gesture while the finger is down,
 * so the page does not take it over.
 */
public class ScrollTouchListener implements View.OnTouchListener {
    public final int type;

    public ScrollTouchListener(int type) {
        this.type = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (type == 5 && v.getParent() != null) {
            int action = event.getActionMasked();
            v.getParent().requestDisallowInterceptTouchEvent(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        }
        return false;
    }
}
