package touch;

import android.view.MotionEvent;
import android.view.View;

import com.lannovel.ui.widget.NetworkViewFlipper;

/**
 * type 1: touches on the carousel go to its gesture detector (swipes flip, taps open the item).
 * type 4: a touch on a spinner of the car servicing form hides the keyboard, so the choice list
 * is not covered.
 */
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
        if (type == 4 && host instanceof com.lannovel.cars.servicing.car.CarsServicingHome) {
            com.lannovel.cars.servicing.car.CarsServicingHome fragment = (com.lannovel.cars.servicing.car.CarsServicingHome) host;
            if (event.getAction() == MotionEvent.ACTION_DOWN && fragment.inputMethodManager != null) {
                fragment.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return false;
    }
}
