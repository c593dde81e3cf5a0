package com.lannovel.escrow;

import android.text.TextUtils;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.GetAdModel;
import com.lannovel.models.decrypttoken.TokenDecrypted;

/**
 * Hands the answer of an escrow request to the object that sent it; the int says which request it
 * was: 2 the seller's offer token to decrypt (to a DecryptTokenListener), 7 the offer an offer's
 * page shows (offerByIds: the first of "data"), 8 the ad whose delivery ServiceAvailability checks
 * (a complete pincode then asks for the vendors at once), 10 the similar ads of an ad, handed to
 * the listener it holds, 9 those ads for SimilarAdsActivity (listed, or the screen closes without
 * any).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ProductsResponseListener implements Callback {

    public final Object target;
    public final int type;

    public ProductsResponseListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onSuccess(Response response) {
        Object body = response.body;
        switch (type) {
            case 2:
                ((DecryptTokenListener) target).onTokenDecrypted((TokenDecrypted) body);
                break;
            case 7:
                showOffer((SellerDetails) target, (String) body);
                break;
            case 10:
                ((ProductsResponseListener) target).onSuccess(response);
                break;
            case 9: {
                SimilarAdsActivity activity = (SimilarAdsActivity) target;
                EscrowHelper.dismissProgressDialog();
                com.lannovel.models.ad.similarads.SimilarAdsResponse similar = (com.lannovel.models.ad.similarads.SimilarAdsResponse) body;
                java.util.List ads = similar != null && similar.getSimilarAdsApplicationResponse() != null
                        && similar.getSimilarAdsApplicationResponse().getSimilarAdsApplication() != null
                        ? similar.getSimilarAdsApplicationResponse().getSimilarAdsApplication().getAds() : null;
                if (ads == null || ads.isEmpty()) {
                    activity.finish();
                    break;
                }
                activity.ads = new java.util.ArrayList(ads);
                activity.adapter = new SimilarAdsAdapter(activity.ads);
                activity.adsList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
                activity.adsList.setAdapter(activity.adapter);
                break;
            }
            case 8: {
                ServiceAvailability availability = (ServiceAvailability) target;
                availability.ad = (GetAdModel) body;
                String pincode = availability.getPincode();
                if (!TextUtils.isEmpty(pincode) && pincode.matches("[0-9]{6}")) {
                    ServiceAvailability.fetchServiceableVendors(availability, pincode);
                }
                break;
            }
        }
    }

    @Override
    public void onError(NetworkException e) {
        switch (type) {
            case 2:
                ((DecryptTokenListener) target).onTokenDecrypted(null);
                break;
            case 7: {
                SellerDetails activity = (SellerDetails) target;
                dismiss(activity);
                android.widget.Toast.makeText(activity, com.lannovel.R.string.someting_wrong, android.widget.Toast.LENGTH_SHORT).show();
                break;
            }
            case 8:
                ((ServiceAvailability) target).ad = null;
                break;
            case 10:
                ((ProductsResponseListener) target).onError(e);
                break;
            case 9:
                EscrowHelper.dismissProgressDialog();
                ((SimilarAdsActivity) target).finish();
                break;
        }
    }

    private static void dismiss(SellerDetails activity) {
        if (activity.progressDialog9 != null && activity.progressDialog9.isShowing()) {
            activity.progressDialog9.dismiss();
        }
    }

    /** Fills an offer's page from the offer and shows the message of its status. */
    public static void showOffer(SellerDetails activity, String body) {
        dismiss(activity);
        org.json.JSONObject offer;
        try {
            offer = new org.json.JSONObject(body).getJSONArray("data").getJSONObject(0);
        } catch (org.json.JSONException | NullPointerException e) {
            android.widget.Toast.makeText(activity, com.lannovel.R.string.escrow_offer_missing, android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        activity.buyerName = offer.optString("buyerName");
        activity.buyerPhone = offer.optString("buyerPhone");
        activity.buyerAddress = offer.optString("buyerAddress");
        activity.sellerName = offer.optString("sellerName");
        activity.sellerPhone = offer.optString("sellerPhone");
        activity.sellerEmail = offer.optString("sellerEmail");
        activity.sellerAddress = offer.optString("sellerAddress");
        activity.statusText = offer.optString("statusText");
        activity.status = offer.optInt("status");
        activity.titleView.setText(offer.optString("adTitle"));
        activity.dateLabel.setText(offer.optString("createdDate"));
        activity.priceView.setText(offer.optString("price"));
        activity.statusLabel.setText(activity.statusText);
        activity.detailsView.setText(activity.buyerName + (TextUtils.isEmpty(activity.buyerPhone) ? "" : ", " + activity.buyerPhone));
        if (!TextUtils.isEmpty(activity.buyerAddress) && TextUtils.isDigitsOnly(activity.buyerAddress)) {
            activity.showStatusMessage(activity.status);
        }
    }
}
