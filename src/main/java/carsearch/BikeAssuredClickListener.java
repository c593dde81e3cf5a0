package carsearch;

import android.view.View;

import com.lannovel.cars.Utils;
import com.lannovel.cars.homepage.homepagev2.search.BikeAssuredCarouselAdapter;
import com.lannovel.cars.homepage.models.popularads.TrendingAttribute;
import com.lannovel.old.utils.GATracker;

/**
 * A tap on a card of the popular carousel opens the listing of that brand and model.
 */
public class BikeAssuredClickListener implements View.OnClickListener {

    public final BikeAssuredCarouselAdapter adapter;
    public final TrendingAttribute item;

    public BikeAssuredClickListener(BikeAssuredCarouselAdapter adapter, TrendingAttribute item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent(0, "lannovelCars & Bikes_used", adapter.sourcePage, "_cnb_event_popularassured_clicked");
        String brand = item.getAttributeNames() != null ? item.getAttributeNames().getAttributeBrandName() : "";
        String model = item.getAttributeNames() != null ? item.getAttributeNames().getAttributeModel() : "";
        Utils.openVehicleListing(v.getContext(), BikeAssuredCarouselAdapter.vehicleType, brand == null ? "" : brand, model == null ? "" : model);
    }
}
