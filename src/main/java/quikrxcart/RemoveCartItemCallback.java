package quikrxcart;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.quikrx.LannovelXMyCartAdapter;
import com.lannovel.quikrx.models.LannovelXMyCartListModel;

/**
 * The store removed a cart row: the row (and the warranty row that covered it, when one was
 * recorded) leaves the list, and the listener takes its price off the total.
 */
public class RemoveCartItemCallback implements Callback<String> {
    private final LannovelXMyCartAdapter adapter;
    private final int position;
    private final String cartType;
    private final Double price;

    public RemoveCartItemCallback(LannovelXMyCartAdapter adapter, int position, String cartType, Double price) {
        this.adapter = adapter;
        this.position = position;
        this.cartType = cartType;
        this.price = price;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (position < 0 || position >= adapter.cartItems.size()) {
            return;
        }
        LannovelXMyCartListModel removed = (LannovelXMyCartListModel) adapter.cartItems.remove(position);
        String productId = removed.getDeviceProductId();
        double total = price != null ? price : 0;
        if (adapter.removeClicked == 1 && adapter.removePosition >= 0 && adapter.removePosition < adapter.cartItems.size()) {
            adapter.cartItems.remove(adapter.removePosition);
            try {
                total += Double.parseDouble(adapter.removePrice);
            } catch (NumberFormatException | NullPointerException e) {
                // the warranty row has no price to take off
            }
            adapter.removeClicked = 0;
        }
        adapter.notifyDataSetChanged();
        if (adapter.priceUpdateListener != null) {
            adapter.priceUpdateListener.onPriceUpdated(total, position, productId);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        LannovelXHelper.getInstance().showToast(adapter.activity.getString(R.string.error_text));
    }
}
