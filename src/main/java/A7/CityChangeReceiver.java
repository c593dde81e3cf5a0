package A7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.cars.newcars.fragments.CarsVariantFragment;

/**
 * 5 - "home_city_changed" while the variant page is open: the page takes the new city ("cityId",
 * "cityName"), shows it beside the title and offers its city button.
 */
public class CityChangeReceiver extends BroadcastReceiver {

    public final CarsVariantFragment fragment;
    public final int type;

    public CityChangeReceiver(CarsVariantFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"home_city_changed".equals(intent.getAction())) {
            return;
        }
        fragment.cityId = intent.getLongExtra("cityId", 0);
        fragment.cityName = intent.getStringExtra("cityName");
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.onewcity)).setText(TextUtils.isEmpty(fragment.cityName) ? "" : ", " + fragment.cityName);
        if (!TextUtils.isEmpty(fragment.brandName) && fragment.cityId != 0) {
            fragment.cityButton.setVisibility(View.VISIBLE);
        }
    }
}
