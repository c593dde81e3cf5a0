package com.lannovel.ui.myads;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.PinToTopPriceModel;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.old.BaseActivity;

/**
 * The pin-to-top price and free slots of an ad (getPriceNAvailableSlot). The answer goes to the
 * screen's PinToTopCallback when that one takes responses; a failure also shows a toast while
 * the screen is open.
 */
public class PinToTopResponseListener implements Callback<PinToTopPriceModel> {
    public final BaseActivity activity;
    public final MyAdsResponse.MyAdsApplication.Ad ad;
    public final PinToTopHelper.PinToTopCallback callback;

    public PinToTopResponseListener(BaseActivity activity, MyAdsResponse.MyAdsApplication.Ad ad, PinToTopHelper.PinToTopCallback callback) {
        this.activity = activity;
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Response<PinToTopPriceModel> response) {
        if (callback instanceof Callback) {
            ((Callback<PinToTopPriceModel>) callback).onSuccess(response);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(NetworkException exception) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, activity.getString(R.string.error_network), Toast.LENGTH_SHORT).show();
        }
        if (callback instanceof Callback) {
            ((Callback<PinToTopPriceModel>) callback).onError(exception);
        }
    }
}
