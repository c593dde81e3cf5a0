package carlisteners;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.lannovel.cars.newcars.activity.OnRoadPriceActivity;
import com.lannovel.old.models.City;

/**
 * A city picked in the on-road price screen's city list: it becomes the screen's city and the
 * price is asked for again for it.
 */
public class SelectionChangeListener implements DialogInterface.OnClickListener {

    public final OnRoadPriceActivity activity;

    public SelectionChangeListener(OnRoadPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which < 0 || activity.cityOptions == null || which >= activity.cityOptions.length) {
            return;
        }
        activity.cityName = activity.cityOptions[which];
        String id = City.getCityId(activity, activity.cityName);
        activity.cityId = TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id) ? 0 : Long.parseLong(id);
        if (activity.tvCityLabel != null) {
            activity.tvCityLabel.setText(activity.cityName);
        }
        dialog.dismiss();
        activity.fetchOnRoadPrice();
    }
}
