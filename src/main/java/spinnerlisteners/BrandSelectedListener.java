package spinnerlisteners;

import android.view.View;

import com.lannovel.cars.servicing.car.CarsServicingHome;
import com.lannovel.old.SpinnerCustom;

import java.util.ArrayList;
import java.util.List;

/**
 * A brand was picked on the car servicing form: the model list becomes that brand's models and
 * shows; the fuel type waits for a model.
 */
public class BrandSelectedListener implements SpinnerCustom.SpinnerCustomItemSelected {

    public final CarsServicingHome fragment;

    public BrandSelectedListener(CarsServicingHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void itemSelected(SpinnerCustom spinner, Object item, long id) {
        fragment.brandErrorText.setVisibility(View.GONE);
        List models = (List) fragment.modelsByBrand.get(String.valueOf(spinner.getText()));
        fragment.populateSpinner(fragment.modelSpinner, models == null ? new ArrayList() : models);
        fragment.setSectionVisibility(0, View.VISIBLE);
        fragment.setSectionVisibility(1, View.GONE);
    }
}
