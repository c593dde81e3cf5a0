package adlisteners;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.newcars.dealers.DealersListActivity;
import com.lannovel.monetize.externalads.CarsExternalDealersAdapter;
import com.lannovel.old.utils.GATracker;

/**
 * A tap on the in-content "find dealers" row opens the dealer list of the row's city.
 */
public class DealerClickListener implements View.OnClickListener {
    public final CarsExternalDealersAdapter adapter;
    public final String cityName;
    public final long cityId;

    public DealerClickListener(CarsExternalDealersAdapter adapter, String cityName, long cityId) {
        this.adapter = adapter;
        this.cityName = cityName;
        this.cityId = cityId;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("lannovelCars", "lannovelCars_snb", "_find_dealers_click");
        Intent intent = new Intent(v.getContext(), DealersListActivity.class);
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityId", cityId);
        v.getContext().startActivity(intent);
    }
}
