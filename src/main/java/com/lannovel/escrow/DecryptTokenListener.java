package com.lannovel.escrow;

import android.text.TextUtils;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.models.decrypttoken.TokenDecrypted;

/**
 * The offer id decrypted from the token of a seller's offer link: the page then goes on as it
 * would with the offer id in the link (accept sends the status at once, the others load the
 * offer). Without an id the page says the offer is missing.
 */
public class DecryptTokenListener {

    public final SellerPickDetails activity;

    public DecryptTokenListener(SellerPickDetails activity) {
        this.activity = activity;
    }

    public void onTokenDecrypted(TokenDecrypted token) {
        String offerId = null;
        if (token != null && token.getDecryptTokenApplicationResponse() != null
                && token.getDecryptTokenApplicationResponse().getData() != null) {
            offerId = token.getDecryptTokenApplicationResponse().getData().getDecryptedToken();
        }
        if (TextUtils.isEmpty(offerId)) {
            activity.offerMissing = true;
            Toast.makeText(activity, R.string.escrow_offer_missing, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.offerId = offerId;
        if (activity.actionType == SellerPickDetails.TYPE.ACCEPT) {
            activity.sendOfferStatusUpdate();
        } else {
            activity.loadOfferDetails();
        }
    }
}
