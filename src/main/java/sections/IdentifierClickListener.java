package sections;

import android.view.View;
import android.widget.TextView;

/**
 * The views of the specs section of an upcoming new-car model page (title, starting price and the
 * mileage, engine and fuel rows).
 */
public class IdentifierClickListener {
    public TextView titleView;
    public TextView startingPriceView;
    public View mileageLayout;
    public View engineCapacityLayout;
    public View fuelTypeLayout;
}
