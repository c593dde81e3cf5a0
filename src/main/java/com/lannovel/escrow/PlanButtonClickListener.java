package com.lannovel.escrow;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The offer the seller's offer page is about (offerByIds): its price and ad title show as the
 * subtitle. An answer without the offer marks it missing.
 */
public class PlanButtonClickListener implements Callback<String> {

    public final SellerPickDetails activity;

    public PlanButtonClickListener(SellerPickDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject body = new JSONObject(response.body);
            JSONArray offers = body.has("data") ? body.getJSONArray("data") : body.getJSONArray("offers");
            if (offers.length() == 0) {
                activity.offerMissing = true;
                return;
            }
            JSONObject offer = offers.getJSONObject(0);
            String price = offer.optString("price", "");
            String title = offer.optString("adTitle", offer.optString("title", ""));
            activity.subtitleView.setText(activity.getString(R.string.escrow_offer_subtitle, price, title));
        } catch (JSONException | NullPointerException e) {
            activity.offerMissing = true;
        }
    }

    @Override
    public void onError(NetworkException e) {
        activity.offerMissing = true;
    }
}
