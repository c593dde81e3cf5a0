package checkout;

import android.view.View;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;
import com.lannovel.quikrx.models.LannovelXMyCartModel;

/**
 * The cart of the payment details page (mode: LOAD_MODE_CART or LOAD_MODE_NEW_ADDRESS) arrived:
 * the loading state ends and the empty cart shows when nothing is in it.
 */
public class CartResponseCallback implements Callback<LannovelXMyCartModel> {
    private final int mode;
    private final int kind;
    private final LannovelXPaymentDetailsActivity activity;

    public CartResponseCallback(int mode, int kind, LannovelXPaymentDetailsActivity activity) {
        this.mode = mode;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<LannovelXMyCartModel> response) {
        activity.notifyLanguageChanged();
        activity.cartModel = response.body;
        if (response.body != null) {
            activity.cartItems.add(response.body);
        }
        activity.emptyCartLayout.setVisibility(activity.cartItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(NetworkException exception) {
        activity.notifyLanguageChanged();
        LannovelXHelper.showToast(activity.getString(R.string.error_text));
    }
}
