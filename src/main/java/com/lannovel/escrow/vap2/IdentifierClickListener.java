package com.lannovel.escrow.vap2;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/** The answer of a price-alert subscription: the dialog closes and the user is told whether it worked. */
public class IdentifierClickListener implements Callback<Object> {

    public final EscrowPriceAlertSection section;

    public IdentifierClickListener(EscrowPriceAlertSection section) {
        this.section = section;
    }

    @Override
    public void onSuccess(Response<Object> response) {
        if (section.priceAlertDialog != null) {
            section.priceAlertDialog.dismiss();
        }
        if (section.getActivity() != null) {
            Toast.makeText(section.getActivity(), R.string.escrow_price_alert_set, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(NetworkException e) {
        if (section.getActivity() != null) {
            Toast.makeText(section.getActivity(), R.string.escrow_price_alert_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
