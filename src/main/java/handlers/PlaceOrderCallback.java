package handlers;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.quikrx.LannovelXPaymentOption;

/** The order was placed (or not): the wait ends and the asker gets the answer. */
public class PlaceOrderCallback implements Callback<String> {
    private final LannovelXPaymentOption activity;
    private final Callback callback;

    public PlaceOrderCallback(LannovelXPaymentOption activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<String> response) {
        activity.notifyLanguageChanged();
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        activity.notifyLanguageChanged();
        if (callback != null) {
            callback.onError(exception);
        }
    }
}
