package msplisteners;

import android.view.View;

import com.lannovel.cars.Utils;
import com.lannovel.cars.msp.CarsMspResultActivity;

/**
 * "Find cars / bikes" on the price check's result: the listing of the vehicle's brand and model
 * opens.
 */
public class DetailsClickListener implements View.OnClickListener {

    public final CarsMspResultActivity activity;

    public DetailsClickListener(CarsMspResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.subCatId != null && activity.subCatId == 72L) {
            activity.bikesSearched = true;
            activity.trackingParams.put("find Bikes", "Y");
        } else {
            activity.carsSearched = true;
            activity.trackingParams.put("find Cars", "Y");
        }
        Utils.openVehicleListing(activity, String.valueOf(activity.subCatId), activity.brandName, activity.modelName);
    }
}
