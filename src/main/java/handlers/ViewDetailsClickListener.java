package handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lannovel.cars.vapV2.vapsections.VehicleStoreSection;
import com.lannovel.old.utils.GATracker;

/**
 * The taps of the vehicle store section: 0 directions and 3 the map open the store's location in
 * a maps app, 1 the store card opens the test drive booking, 2 the phone number dials the store.
 */
public class ViewDetailsClickListener implements View.OnClickListener {

    public final VehicleStoreSection section;
    public final int type;

    public ViewDetailsClickListener(VehicleStoreSection section, int type) {
        this.section = section;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("lannovelCars & Bikes_used", "VAP", "_vehicle_store_click_" + type);
        if (type == 1) {
            section.openTestDrive();
            return;
        }
        if (section.bikePoint == null) {
            return;
        }
        Intent intent;
        if (type == 2) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + section.bikePoint.getMobile()));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + section.bikePoint.getLatitude() + "," + section.bikePoint.getLongitude()
                    + "?q=" + section.bikePoint.getLatitude() + "," + section.bikePoint.getLongitude()));
        }
        if (intent.resolveActivity(v.getContext().getPackageManager()) != null) {
            v.getContext().startActivity(intent);
        }
    }
}
