package C6;

import android.text.Editable;
import android.text.TextWatcher;

import com.lannovel.selravo.instaconnect.activity.cityLocality.SelectCityActivity;
import com.lannovel.selravo.instaconnect.models.CityItem;

import java.util.ArrayList;

/**
 * The search box of the city list (SelectCityActivity, case 17): the list keeps only the cities
 * whose name starts with the text typed (any case); an empty box shows them all again.
 */
public class AuctionPriceWatcher implements TextWatcher {

    public final SelectCityActivity activity;
    public final int type;
    /** Every city, taken from the list the first time the text changes. */
    public ArrayList allCities;

    public AuctionPriceWatcher(SelectCityActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (allCities == null || allCities.size() < activity.cityList.size()) {
            allCities = new ArrayList(activity.cityList);
        }
        String prefix = s.toString().trim().toLowerCase();
        activity.cityList.clear();
        for (Object item : allCities) {
            CityItem city = (CityItem) item;
            if (prefix.isEmpty() || (city.cityName != null && city.cityName.toLowerCase().startsWith(prefix))) {
                activity.cityList.add(city);
            }
        }
        activity.cityAdapter.notifyDataSetChanged();
    }
}
