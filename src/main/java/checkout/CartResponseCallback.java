package checkout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.quikrx.LannovelXMyCartAdapter;
import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;
import com.lannovel.quikrx.models.LannovelXMyCartListModel;
import com.lannovel.quikrx.models.LannovelXMyCartModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The cart of the payment details page (mode: LOAD_MODE_CART or LOAD_MODE_NEW_ADDRESS) arrived:
 * the loading state ends, the quote's items become the place order stage's rows with the order's
 * total under them (a footer that loadCart takes off before the next load), the empty cart shows
 * when nothing is in it, and in LOAD_MODE_NEW_ADDRESS (a new address, or the checkout button) the
 * order goes on to the payment.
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
        ArrayList rows = new ArrayList();
        if (response.body != null) {
            activity.cartItems.add(response.body);
            if (response.body.getItems() != null) {
                rows.addAll(response.body.getItems());
            }
        }
        for (Object item : rows) {
            LannovelXMyCartListModel row = (LannovelXMyCartListModel) item;
            // what a quote item leaves out reads as the cart screen reads it (CompareResponseCallback)
            if (row.getDiscountPrice() == null) {
                row.setDiscountPrice("0");
            }
            if (row.getGetDevicePriceAfterxchange() == null) {
                row.setGetDevicePriceAfterxchange(row.getDevicePrice());
            }
            if (row.isExchange() == null) {
                row.setIsExchange(false);
            }
            // as the row shows it: the price after exchange less the discount
            activity.cartTotal += LannovelXMyCartAdapter.toPrice(row.getGetDevicePriceAfterxchange()) - LannovelXMyCartAdapter.toPrice(row.getDiscountPrice());
        }
        activity.footerLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.quikrx_payment_details_footer, activity.cartListView, false);
        activity.totalPriceText = (TextView) activity.footerLayout.findViewById(R.id.payment_details_total_price);
        activity.totalPriceText.setText(activity.getString(R.string.rs) + " " + activity.priceFormat.format(activity.cartTotal));
        activity.cartListView.addFooterView(activity.footerLayout);
        activity.cartListView.setTag(activity.footerLayout);
        activity.cartAdapter = new LannovelXMyCartAdapter(activity, rows, new HashMap());
        activity.cartListView.setAdapter(activity.cartAdapter);
        activity.emptyCartLayout.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        if (mode == activity.LOAD_MODE_NEW_ADDRESS && !rows.isEmpty()) {
            activity.startPayment(null);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        activity.notifyLanguageChanged();
        LannovelXHelper.showToast(activity.getString(R.string.error_text));
    }
}
