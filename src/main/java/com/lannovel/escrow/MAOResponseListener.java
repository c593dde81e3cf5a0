package com.lannovel.escrow;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.old.DialogRepo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The offer info of the ad (getOfferInfoByAdId) for the make-an-offer screen: the highest offer so
 * far ("highestOffer", at the top or in "data"; 0 when there is none or the answer is unreadable)
 * goes into the offer input's status line.
 */
public class MAOResponseListener implements Callback<String> {

    public final MAOActivity activity;
    public final long reservePrice;
    public final long minOfferPrice;
    public final int code;
    public final long buyNowMaxPrice;

    public MAOResponseListener(MAOActivity activity, long reservePrice, long minOfferPrice, int code, long buyNowMaxPrice) {
        this.activity = activity;
        this.reservePrice = reservePrice;
        this.minOfferPrice = minOfferPrice;
        this.code = code;
        this.buyNowMaxPrice = buyNowMaxPrice;
    }

    @Override
    public void onSuccess(Response<String> response) {
        long highestOffer = 0;
        try {
            JSONObject body = new JSONObject(response.body);
            JSONObject data = body.optJSONObject("data");
            highestOffer = (data != null ? data : body).optLong("highestOffer", 0);
        } catch (JSONException | NullPointerException e) {
            // no highest offer
        }
        showOfferInput(highestOffer);
    }

    @Override
    public void onError(NetworkException e) {
        showOfferInput(0);
    }

    private void showOfferInput(long highestOffer) {
        EscrowHelper.dismissProgressDialog();
        if (activity.isFinishing()) {
            return;
        }
        DialogRepo.setupOfferInput(code, activity.listPrice, reservePrice, minOfferPrice, highestOffer, activity,
                activity.offerPriceInput, activity.offerStatusView, activity.primaryButton, activity.secondaryButton,
                activity.adTypeForAutoAcceptOffer, true);
    }
}
