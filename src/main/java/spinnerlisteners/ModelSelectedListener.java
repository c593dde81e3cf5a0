package spinnerlisteners;

import android.view.View;

import com.lannovel.cars.servicing.car.CarsServicingHome;
import com.lannovel.old.SpinnerCustom;

import java.util.ArrayList;
import java.util.List;

/**
 * A model was picked on the car servicing form: the fuel type list becomes that model's fuel
 * types and shows.
 */
public class ModelSelectedListener implements SpinnerCustom.SpinnerCustomItemSelected {

    public final CarsServicingHome fragment;

    public ModelSelectedListener(CarsServicingHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void itemSelected(SpinnerCustom spinner, Object item, long id) {
        fragment.modelErrorText.setVisibility(View.GONE);
        List fuelTypes = (List) fragment.fuelTypesByModel.get(String.valueOf(spinner.getText()));
        fragment.populateSpinner(fragment.fuelTypeSpinner, fuelTypes == null ? new ArrayList() : fuelTypes);
        fragment.setSectionVisibility(1, View.VISIBLE);
    }
}
