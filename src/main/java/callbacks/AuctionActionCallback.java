package callbacks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.escrow.auction.AuctionPageActivity;
import com.lannovel.escrow.auction.EscrowAuctionHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers on the auction page, by code: 0 the buy-now offer sent from the bid button, 1 the one
 * sent from the buy-now button (the page shows the server's message and closes once sent), 2 the
 * cities the buyer can pick (they fill the city list, and the pick is kept as the selected city).
 */
public class AuctionActionCallback implements Callback<String>, AdapterView.OnItemSelectedListener {

    public final AuctionPageActivity activity;
    public final int code;

    public AuctionActionCallback(AuctionPageActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (code == 2) {
            try {
                JSONObject body = new JSONObject(response.body);
                JSONArray cities = body.getJSONArray("data");
                activity.cityIds.clear();
                activity.cityNames.clear();
                for (int i = 0; i < cities.length(); i++) {
                    JSONObject city = cities.getJSONObject(i);
                    activity.cityIds.add(city.getString("cityId"));
                    activity.cityNames.add(city.getString("cityName"));
                }
            } catch (Exception e) {
                return;
            }
            ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.cityNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.citySpinner.setAdapter(adapter);
            activity.citySpinner.setOnItemSelectedListener(this);
            activity.selectedCityIndex = 0;
            return;
        }
        activity.hideProgressDialog();
        EscrowAuctionHelper.showServerMessage(activity, response.body);
        activity.finish();
    }

    @Override
    public void onError(NetworkException e) {
        if (code == 2) {
            return;
        }
        activity.hideProgressDialog();
        AuctionDetailsCallback.showError(activity, e);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedCityIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
