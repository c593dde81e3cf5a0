package escrowhomepage;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.escrow.homepage.MobileHomePageFragment;
import com.lannovel.models.ad.PopularPhone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The answers of the mobiles home page's requests (the items in the "data" array); the int says
 * which: 0 the store's popular products (one row for the store tab), 1 the popular brands grid
 * ("brandName" and "logoURL" of each). A failed or empty answer leaves its section hidden.
 */
public class StringResponseListener implements Callback<String> {

    public final MobileHomePageFragment fragment;
    public final int type;

    public StringResponseListener(MobileHomePageFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<String> response) {
        ArrayList items;
        try {
            JSONArray data = new JSONObject(response.body).getJSONArray("data");
            items = type == 0 ? MobileHomePageFragment.parsePopularPhones(data) : parseBrands(data);
        } catch (JSONException | NullPointerException e) {
            return;
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        switch (type) {
            case 0: {
                ArrayList rows = new ArrayList();
                rows.add(items);
                fragment.phones = rows;
                MobileHomePageFragment.showLannovelXTab(fragment);
                break;
            }
            case 1:
                fragment.products = items;
                MobileHomePageFragment.showPopularPhones(fragment);
                break;
        }
    }

    public static ArrayList parseBrands(JSONArray data) throws JSONException {
        ArrayList brands = new ArrayList();
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            PopularPhone brand = new PopularPhone();
            brand.brandName = item.getString("brandName");
            brand.logoURL = item.optString("logoURL", null);
            brands.add(brand);
        }
        return brands;
    }

    @Override
    public void onError(NetworkException e) {
    }
}
