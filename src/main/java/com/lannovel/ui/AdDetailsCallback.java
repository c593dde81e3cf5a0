package com.lannovel.ui;

import com.google.gson.Gson;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.models.GetAdModel;

/**
 * The ad of the offer screen, fetched when no title was passed (getAd JSON): its title, city,
 * first image and price fill the header, then the screen is set up. Without an ad the header
 * keeps what the intent gave.
 */
public class AdDetailsCallback implements Callback<String> {

    public final MakeAnOfferActivity activity;

    public AdDetailsCallback(MakeAnOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        EscrowHelper.dismissProgressDialog();
        if (activity.isFinishing()) {
            return;
        }
        GetAdModel.GetAd ad = null;
        try {
            GetAdModel model = new Gson().fromJson(response.getBody(), GetAdModel.class);
            ad = model != null ? model.getAd() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ad != null) {
            activity.adTitle = ad.getTitle();
            if (ad.getCity() != null) {
                activity.getIntent().putExtra("adCityName", ad.getCity().getName());
            }
            if (activity.imageUrl == null && ad.getImages() != null && !ad.getImages().isEmpty()) {
                activity.imageUrl = ad.getImages().get(0);
            }
            if (activity.adPrice == null && ad.getAttributes() != null && ad.getAttributes().has("Price")
                    && ad.getAttributes().get("Price").isJsonPrimitive()) {
                activity.adPrice = ad.getAttributes().get("Price").getAsString();
            }
        }
        activity.setupViews();
    }

    @Override
    public void onError(NetworkException exception) {
        EscrowHelper.dismissProgressDialog();
        if (!activity.isFinishing()) {
            activity.setupViews();
        }
    }
}
