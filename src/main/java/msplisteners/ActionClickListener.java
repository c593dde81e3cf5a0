package msplisteners;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.msp.CarsMspResultActivity;
import com.lannovel.ui.controls.CitySelectionActivity;

/**
 * The city field of the price check's result: the city picker opens; the chosen city comes back
 * as request 1101.
 */
public class ActionClickListener implements View.OnClickListener {

    public final CarsMspResultActivity activity;

    public ActionClickListener(CarsMspResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, CitySelectionActivity.class), 1101);
    }
}
