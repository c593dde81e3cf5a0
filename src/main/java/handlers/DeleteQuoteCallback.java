package handlers;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.old.models.KeyValue;
import com.lannovel.quikrx.LannovelXPaymentOption;

/** The paid quote was deleted: the store starts a new cart (no quote, no items). */
public class DeleteQuoteCallback implements Callback<String> {
    private final LannovelXPaymentOption activity;

    public DeleteQuoteCallback(LannovelXPaymentOption activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        KeyValue.insertKeyValue(activity, "quikrx_quote_id", "0");
        KeyValue.insertKeyValue(activity, "quikrx_product_cart_count", "0");
    }

    @Override
    public void onError(NetworkException exception) {
    }
}
