package com.lannovel.ui;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.escrow.EscrowHelper;

/**
 * The answer to a buy-now offer of the offer screen: an offer id opens the buyer's payment page,
 * a message is shown as a toast (EscrowHelper.handleBuyNowResponse).
 */
public class OfferViewHolder implements Callback<String> {

    public final MakeAnOfferActivity activity;

    public OfferViewHolder(MakeAnOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        EscrowHelper.dismissProgressDialog();
        if (!activity.isFinishing()) {
            EscrowHelper.handleBuyNowResponse(activity, response.getBody());
        }
    }

    @Override
    public void onError(NetworkException exception) {
        EscrowHelper.dismissProgressDialog();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
