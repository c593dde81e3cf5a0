package carcompare;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one category row of the car comparison (its title, the tappable header and the
 * area its attribute rows open in), kept in the row's tag.
 */
public class AuthCallbackHandler {
    public TextView titleView;
    public RelativeLayout rootLayout;
    public LinearLayout detailsLayout;
}
