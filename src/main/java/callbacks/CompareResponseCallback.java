package callbacks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.old.models.KeyValue;
import com.lannovel.quikrx.LannovelXMyCartActivity;
import com.lannovel.quikrx.LannovelXMyCartAdapter;
import com.lannovel.quikrx.models.LannovelXMyCartListModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Response callback of the app's screens, one case per kind.
 * kind 5: the cart's quote (getQuoteById): its "items" become the cart rows (each item's fields
 * named as LannovelXMyCartListModel's), their prices as the rows show them (after exchange, less
 * the discount) the total; an empty quote or an error shows the empty cart.
 * kinds 1-3: the price check's lookups (host: the step's listener): 1 the variants of a car,
 * 2 the bike brands, 3 the models of a bike brand; the values go to the listener, a failed lookup
 * gives an empty list.
 * kind 20: the new-car variant page (host: its NewCarsVariantResponseListener), null when it failed.
 * kind 17: the ad comparison (compareAds) of AdCompareActivity, handed to its CompareResponseHandler.
 */
public class CompareResponseCallback implements Callback<String> {
    private final Object host;
    private final int kind;

    public CompareResponseCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (kind == 17 && host instanceof HtmlFormatter.CompareResponseHandler) {
            ((HtmlFormatter.CompareResponseHandler) host).onResponse(((Response) response).body);
            return;
        }
        if (kind == 20 && host instanceof com.lannovel.cars.newcars.listeners.NewCarsVariantResponseListener) {
            Object body = ((Response) response).body;
            ((com.lannovel.cars.newcars.listeners.NewCarsVariantResponseListener) host).onVariantResponse(
                    body instanceof com.lannovel.cars.newcars.model.NewCarsVariantPageResponse ? (com.lannovel.cars.newcars.model.NewCarsVariantPageResponse) body : null);
            return;
        }
        if (kind >= 1 && kind <= 3 && host instanceof com.lannovel.cars.msp.MspResponseListener) {
            String key = kind == 1 ? "attribute_Variant" : kind == 2 ? "attribute_Brand_name" : "attribute_Model";
            ((com.lannovel.cars.msp.MspResponseListener) host).onResponse(msplisteners.ApplyClickListener.toValues(((Response) response).body, key));
            return;
        }
        if (kind == 5) {
            showCart((LannovelXMyCartActivity) host, response.body);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (kind == 17 && host instanceof HtmlFormatter.CompareResponseHandler) {
            ((HtmlFormatter.CompareResponseHandler) host).onError(exception);
            return;
        }
        if (kind == 20 && host instanceof com.lannovel.cars.newcars.listeners.NewCarsVariantResponseListener) {
            ((com.lannovel.cars.newcars.listeners.NewCarsVariantResponseListener) host).onVariantResponse(null);
            return;
        }
        if (kind >= 1 && kind <= 3 && host instanceof com.lannovel.cars.msp.MspResponseListener) {
            ((com.lannovel.cars.msp.MspResponseListener) host).onResponse(new java.util.ArrayList());
            return;
        }
        if (kind == 5) {
            showCart((LannovelXMyCartActivity) host, null);
        }
    }

    private static void showCart(LannovelXMyCartActivity activity, String body) {
        if (activity.activity == null) {
            return;
        }
        activity.notifyLanguageChanged();
        activity.totalLayout = (LinearLayout) activity.findViewById(R.id.cart_total_layout);
        activity.totalPriceView = (TextView) activity.findViewById(R.id.cart_total_price);
        activity.itemsContainer = (LinearLayout) activity.findViewById(R.id.cart_items_container);
        activity.cartItems.clear();
        activity.total = 0.0;
        HashMap<String, Double> prices = new HashMap<>();
        try {
            JSONArray items = body == null ? null : new JSONObject(body).optJSONArray("items");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                LannovelXMyCartListModel row = new LannovelXMyCartListModel(item.optString("deviceTitle"),
                        item.optString("cartType", "NEW"), item.optString("devicePrice", "0"));
                row.setDeviceIcon(item.optString("deviceIcon"));
                row.setCartId(item.optString("cartId"));
                row.setDeviceProductId(item.optString("deviceProductId"));
                row.setSellerName(item.optString("sellerName"));
                row.setDiscountPrice(item.optString("discountPrice", "0"));
                row.setGetDevicePriceAfterxchange(item.optString("getDevicePriceAfterxchange", row.getDevicePrice()));
                row.setIsExchange(item.optBoolean("isExchange"));
                row.setPosition(i);
                activity.cartItems.add(row);
                // as the row shows it: the price after exchange less the discount
                double price = LannovelXMyCartAdapter.toPrice(row.getGetDevicePriceAfterxchange()) - LannovelXMyCartAdapter.toPrice(row.getDiscountPrice());
                prices.put(row.getDeviceProductId(), price);
                activity.total += price;
            }
        } catch (JSONException e) {
            activity.cartItems.clear();
        }
        LannovelXMyCartAdapter adapter = new LannovelXMyCartAdapter(activity, activity.cartItems, prices);
        adapter.priceUpdateListener = activity;
        activity.adapter = adapter;
        activity.cartList.setAdapter(adapter);
        int count = activity.cartItems.size();
        KeyValue.insertKeyValue(activity, "quikrx_product_cart_count", String.valueOf(count));
        if (count == 0) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.checkoutButton.setVisibility(View.GONE);
            activity.totalLayout.setVisibility(View.GONE);
            activity.cartCountView.setVisibility(View.GONE);
        } else {
            activity.totalLayout.setVisibility(View.VISIBLE);
            activity.checkoutButton.setVisibility(View.VISIBLE);
            activity.checkoutButton.setOnClickListener(activity);
            activity.totalPriceView.setText(activity.getString(R.string.rs) + " " + activity.priceFormat.format(activity.total));
            activity.cartCountView.setVisibility(View.VISIBLE);
            activity.cartCountView.setText(String.valueOf(count));
        }
    }
}
