package com.lannovel.escrow;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/** The answer of the seller's accept or counter: done, the seller goes back where they came from. */
public class OfferStatusListener implements Callback<String> {

    public final SellerPickDetails activity;

    public OfferStatusListener(SellerPickDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, R.string.escrow_offer_updated, Toast.LENGTH_SHORT).show();
        SellerPickDetails.returnToOrigin(activity);
    }

    @Override
    public void onError(NetworkException e) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, R.string.escrow_offer_update_failed, Toast.LENGTH_SHORT).show();
    }
}
