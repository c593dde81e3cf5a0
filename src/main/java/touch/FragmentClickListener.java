package touch;

import android.view.MotionEvent;
import android.view.View;

import com.lannovel.ui.widget.NetworkViewFlipper;

/** type 1: touches on the carousel go to its gesture detector (swipes flip, taps open the item). */
public class FragmentClickListener implements View.OnTouchListener {

    public final Object host;
    public final int type;

    public FragmentClickListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (type == 1 && host instanceof NetworkViewFlipper) {
            NetworkViewFlipper flipper = (NetworkViewFlipper) host;
            return flipper.gestureNeeded && flipper.gestureDetector != null && flipper.gestureDetector.onTouchEvent(event);
        }
        return false;
    }
}
