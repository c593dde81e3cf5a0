package adlisteners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannovel.cars.newcars.activity.CarsModelActivity;
import com.lannovel.cars.newcars.snb.model.NewCarsAd;
import com.lannovel.old.utils.GATracker;

/**
 * A tap on a new car tile of the in-content linkage row opens that car model's page. A tile
 * without an item does nothing.
 */
public class LinkageAdClickListener implements View.OnClickListener {
    public final NewCarsAd listing;
    public final Context context;

    public LinkageAdClickListener(NewCarsAd listing, Context context) {
        this.listing = listing;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (listing == null) {
            return;
        }
        GATracker.trackEvent("lannovelCars", "lannovelCars_snb", "_linkage_ad_click");
        Bundle model = new Bundle();
        model.putInt("modelId", listing.modelId);
        model.putInt("makeId", listing.makeId);
        model.putString("make", listing.carMake);
        model.putString("model", listing.carModel);
        Intent intent = new Intent(context, CarsModelActivity.class);
        intent.putExtra("modelresponse", model);
        context.startActivity(intent);
    }
}
