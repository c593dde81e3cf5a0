package carsearch;

import android.view.View;

import com.lannovel.cars.Utils;
import com.lannovel.cars.homepage.homepagev2.search.BikeAssuredCarouselAdapter;
import com.lannovel.old.utils.GATracker;

/**
 * A tap on the "more" card of the popular carousel opens the whole listing of the sub-category.
 */
public class BikeMoreClickListener implements View.OnClickListener {

    public final BikeAssuredCarouselAdapter adapter;

    public BikeMoreClickListener(BikeAssuredCarouselAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent(0, "lannovelCars & Bikes_used", adapter.sourcePage, "_cnb_event_popularassured_more_clicked");
        Utils.openVehicleListing(v.getContext(), BikeAssuredCarouselAdapter.vehicleType, "", "");
    }
}
