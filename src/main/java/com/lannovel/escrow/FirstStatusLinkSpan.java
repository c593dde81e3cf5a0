package com.lannovel.escrow;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/** The first link of an accepted offer's status message: the seller's bank details, to be paid. */
public class FirstStatusLinkSpan extends ClickableSpan {

    public final SellerDetails activity;

    public FirstStatusLinkSpan(SellerDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SellerAccount.class);
        intent.putExtra("from", "SellerDetails");
        intent.putExtra("clickfrom", "SellerDetails");
        intent.putExtra("offerId", activity.offerId);
        // an accepted offer (not a counter proposal): the details are sent with status 7
        intent.putExtra("offerType", "ACCEPT");
        intent.putExtra("fullname", activity.sellerName);
        activity.startActivity(intent);
    }
}
