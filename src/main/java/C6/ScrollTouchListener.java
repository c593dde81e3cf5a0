package C6;

import android.view.MotionEvent;
import android.view.View;

/**
 * The InstaConnect question pager (case 6) is moved by its buttons only: a swipe on it is taken
 * and does nothing.
 */
public class ScrollTouchListener implements View.OnTouchListener {

    public final int type;

    public ScrollTouchListener(int type) {
        this.type = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return type == 6;
    }
}
