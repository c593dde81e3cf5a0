package checkout;

import android.view.MotionEvent;
import android.view.View;

/** Touches on the multi-line address field scroll the field, not the page around it. */
public class ScrollTouchListener implements View.OnTouchListener {
    private final int kind;

    public ScrollTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        return false;
    }
}
