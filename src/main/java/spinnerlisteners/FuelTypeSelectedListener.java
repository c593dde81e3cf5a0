package spinnerlisteners;

import android.view.View;

import com.lannovel.cars.servicing.car.CarsServicingHome;
import com.lannovel.old.SpinnerCustom;

/**
 * A fuel type was picked on the car servicing form: its error goes away.
 */
public class FuelTypeSelectedListener implements SpinnerCustom.SpinnerCustomItemSelected {

    public final CarsServicingHome fragment;

    public FuelTypeSelectedListener(CarsServicingHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void itemSelected(SpinnerCustom spinner, Object item, long id) {
        fragment.fuelTypeErrorText.setVisibility(View.GONE);
    }
}
