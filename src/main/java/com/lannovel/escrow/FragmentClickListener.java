package com.lannovel.escrow;

import android.text.TextUtils;
import android.view.View;

import com.lannovel.R;

/**
 * The secondary button of the seller's offer page: first it opens the counter-price input, then
 * it sends the counter offer once a price is entered.
 */
public class FragmentClickListener implements View.OnClickListener {

    public final SellerPickDetails activity;

    public FragmentClickListener(SellerPickDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.offerMissing) {
            return;
        }
        activity.actionType = SellerPickDetails.TYPE.COUNTER;
        if (!activity.showingCounterUi) {
            activity.showAcceptedState();
            return;
        }
        String price = activity.counterPriceInput.getText().toString().trim();
        if (TextUtils.isEmpty(price) || !price.matches("[0-9]+") || !isPositiveLong(price)) {
            activity.counterPriceInput.setError(activity.getString(R.string.escrow_enter_counter_price));
            return;
        }
        activity.sendOfferStatusUpdate();
    }

    private static boolean isPositiveLong(String price) {
        try {
            return Long.parseLong(price) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
