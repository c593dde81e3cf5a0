/*
 * Binds each seller from the shared seller list into a row that shows the name and price, and
 * posts an add-to-cart request when either row button is tapped. getView works out the discount
 * from actualPrice and the seller price, rounds the seller price for display, and logs an
 * analytics event for the row. onClick passes the row's seller to addProduct. addProduct reads the
 * stored cart count and either sends a one-item request, or, when productCartType is 1, calls
 * addProductWithExchange, which sends the product plus a linked second item. Both requests use the
 * stored session id and give this adapter and the cart count to their callbacks.
 */
package com.lannovel.quikrx;

import callbacks.AdapterRunnable;
import callbacks.ExchangeProductCallback;
import callbacks.ProductCallback;
import callbacks.StatusHistoryCallback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Utils;
import com.lannovel.quikrx.models.SellerInfoModel;
import textstyle.AddressTextSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over the seller list shown by LannovelXSellerDetail. Each row shows the seller name and
 * price, and has two buttons that add this product from that seller to the cart. The activity
 * assigns every public field before calling setAdapter, and getView reads them directly.
 */
public class LannovelXSellerAdapter extends BaseAdapter implements View.OnClickListener {

    public LannovelXSellerDetail detailActivity;
    /**
     * Raw list whose elements are cast to SellerInfoModel on every read, so any other element type
     * fails with a ClassCastException at bind or click time.
     */
    public ArrayList sellers;
    public DecimalFormat priceFormat;
    /**
     * Written by onClick after each add request is started; getView never reads them.
     */
    public Boolean isCertifiedSelected, isNewSelected;
    /**
     * Reassigned on every getView call, so after binding they point at the views of the most
     * recently bound row, not at any particular seller.
     */
    public TextView sellerNameView, originalPriceView, priceView, discountPercentView;
    public TextView discountLabelView;
    /**
     * A value of 1 sends taps down the exchange request path; any other value sends the plain
     * add-products request.
     */
    public int productCartType;
    public String gaCategory;
    public String productId,modelProductId,cartType;
    public Boolean isInsuranceSelected,isSellerPresent;
    /**
     * Passed through to addProductWithExchange: 1 and 0 choose the second item's productId, and
     * any other value leaves that item without one.
     */
    public int selectedOption;
    public Double actualPrice;
    /**
     * Parsed as a double; null, empty or a value at or below zero hides the strike-through
     * original price and the discount percentage.
     */
    public String productDiscount;

    @Override
    public int getCount() {
        return sellers.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position rather than the seller model, so callers must index sellers
        // themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final LannovelXSellerDetail activity = detailActivity;
        // Recycled rows keep their inflated layout; only a null convertView is inflated afresh,
        // without a parent.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.quikrx_seller_list_item, null);
        }

        // All views are looked up again on every bind because the adapter keeps no view holder.
        sellerNameView = view.findViewById(R.id.seller_name);
        TextView certifiedSellerView = view.findViewById(R.id.seller_cartType);
        originalPriceView = view.findViewById(R.id.price);
        priceView = view.findViewById(R.id.new_price);
        discountPercentView = view.findViewById(R.id.percent);
        discountLabelView = view.findViewById(R.id.discount);
        TextView newPriceView = view.findViewById(R.id.seller_cartType_new);
        certifiedButton = view.findViewById(R.id.seller_cert_button);
        newButton = view.findViewById(R.id.seller_new_button);

        sellerNameView.setText(((SellerInfoModel) sellers.get(position)).getSellerName());
        String sellerPrice = ((SellerInfoModel) sellers.get(position)).getSellerPrice();
        int discountPercentage;

        // With no discount the raw seller price string is shown as is, without the currency prefix
        // or rounding applied in the other branch.
        if (TextUtils.isEmpty(productDiscount) || Double.parseDouble(productDiscount) <= 0) {
            originalPriceView.setVisibility(View.GONE);
            discountPercentView.setVisibility(View.GONE);
            priceView.setText(sellerPrice);
        } else {
            // Truncates toward zero: with actualPrice 1000 and seller price "850", (1000 - 850) /
            // 1000 * 100 gives 15; a price of 849.5 gives 15.05, which also shows as 15. A seller
            // price above actualPrice gives a negative value and falls into the else branch.
            discountPercentage = (int)((actualPrice - Double.valueOf(sellerPrice))/ actualPrice * 100);

            if (discountPercentage > 0) {

                originalPriceView.setVisibility(View.VISIBLE);
                discountPercentView.setVisibility(View.VISIBLE);
                originalPriceView.setText(activity.getResources().getString(R.string.rs) + " " + priceFormat.format(actualPrice));
                originalPriceView.setPaintFlags(originalPriceView.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
                discountPercentView.setText("("+discountPercentage+activity.getResources().getString(R.string.vap_discount_off)+")");

                discountLabelView.setVisibility(View.VISIBLE);

                // Builds text such as the you-save string followed by " 15" and passes "%" to
                // AddressTextSetter along with the label view.
                AddressTextSetter.appendHighlighted(new StringBuilder()
                        .append(activity.getResources().getString(R.string.vap_you_save)).append(" ")
                        .append(discountPercentage), "%", discountLabelView);

            } else {
                discountLabelView.setVisibility(View.GONE);
                originalPriceView.setVisibility(View.GONE);
                discountPercentView.setVisibility(View.GONE);
            }

            // Parsed again here because the discount branch may not have run. Exactly .5 rounds
            // down: 849.5 becomes 849, while 849.6 becomes 850.
            double sellerPriceDouble = Double.parseDouble(sellerPrice);
            Double finalSellerPrice;
            // If fractional part of sellerPrice is > .5 then ceiling else flooring
            finalSellerPrice = sellerPriceDouble % 1 > 0.5 ? Math.ceil(sellerPriceDouble) : Math.floor(sellerPriceDouble);

            priceView.setText(activity.getResources().getString(R.string.rs) + "  " + priceFormat.format(finalSellerPrice));
        }

        // Stays null when cartType is empty or is none of NEW, USED or EXCHANGE, and the event is
        // still tracked with a null action.
        String gaAction = null;
        if(!TextUtils.isEmpty(cartType) && cartType.equals("NEW")) gaAction = "quikrx_new_productdetail";
        else if(!TextUtils.isEmpty(cartType) && cartType.equals("USED")) gaAction = "quikrx_certified_productdetail";
        else if(!TextUtils.isEmpty(cartType) && cartType.equals("EXCHANGE")) gaAction = "quikrx_exchange_productdetail";

        // Reads the price text just set above, so the label carries the formatted displayed price.
        // The event is sent each time a row is bound, including when a row scrolls back into view.
        String gaLabel = ((SellerInfoModel) sellers.get(position)).getSellerName() + " " + priceView.getText();
        GATracker.trackEvent(gaCategory, gaAction, gaLabel);

        // Both buttons share this adapter as listener and carry their row position as an Integer
        // tag, which onClick unboxes to find the seller.
        certifiedButton.setOnClickListener(this);
        certifiedButton.setTag(position);

        newButton.setOnClickListener(this);
        newButton.setTag(position);

        return view;
    }

    @Override
    public void onClick(View view) {
        int linearLayout = (int) view.getTag();
        // addProduct disables certifiedButton, so point it at the tapped button.
        certifiedButton = (TextView) view;

        // Both buttons send the same seller to addProduct; they differ only in which selection
        // flag is set, after addProduct returns.
        switch (view.getId()) {
            case R.id.seller_cert_button:
                addProduct((SellerInfoModel) sellers.get(linearLayout));
                isCertifiedSelected = true;
                isNewSelected = false;
                break;

            case R.id.seller_new_button:
                addProduct((SellerInfoModel) sellers.get(linearLayout));
                isCertifiedSelected = false;
                isNewSelected = true;
                break;
        }
    }

    public ProgressDialog progressDialog;
    /**
     * Points at the last bound row's certified button until onClick overwrites it with the view
     * that was tapped.
     */
    public TextView certifiedButton;
    public TextView newButton;

    public void addProduct(SellerInfoModel sellerModel) {

        // Disables the tapped button before any request is built, so a second tap cannot start a
        // duplicate request while this one is pending.
        certifiedButton.setEnabled(false);

        // The Handler binds to the calling thread's looper, which is the UI thread when called
        // from onClick; the runnable runs two seconds later whether or not the request has
        // finished.
        new Handler().postDelayed(new AdapterRunnable(this, 0), 2000);

        String cartCount;
        final String sessId;
        final String url = "https://api.marketplace.example/storeX/v2/addProducts";
        final AppCompatActivity activity = detailActivity;
        cartCount = KeyValue.getString(activity, "quikrx_product_cart_count", "0");
        // The stored count defaults to "0"; a stored value that is not an integer throws
        // NumberFormatException before any request is made.
        int cartCountInt = Integer.valueOf(cartCount);
        if (productCartType == 1) {
            if (Utils.isNetworkAvailable(activity)) {
                // Both branches make the same call, so selectedOption reaches
                // addProductWithExchange unchanged.
                if (selectedOption==0)
                    addProductWithExchange(cartCountInt, sellerModel,selectedOption);
                else addProductWithExchange(cartCountInt, sellerModel,selectedOption);

            } else {
                // Offline, only a toast is shown; the button disabled above is left to the delayed
                // runnable.
                LannovelXHelper helper = LannovelXHelper.getInstance();
                String message = activity.getResources().getString(R.string.no_internet);
                helper.getClass();
                LannovelXHelper.showToast(message);
            }
        } else {
            if (Utils.isNetworkAvailable(activity)) {

                // Posted before the request body is built, so it runs on the UI thread even if
                // building the JSON fails.
                detailActivity.runOnUiThread(new StatusHistoryCallback(this));

                try {
                    // Body shape: {"sessId": ..., "items": [{productId, qty "1", parentid "", type
                    // cartType, sellerId, optional childIds}]}.
                    JSONObject data = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    JSONObject childObject = new JSONObject();
                    int requestMode = Constants.requestMode;

                    childObject.put("productId", productId);
                    childObject.put("qty", "1");
                    childObject.put("parentid", "");
                    childObject.put("type", cartType);
                    childObject.put("sellerId", sellerModel.getSellerId());

                    // isInsuranceSelected is unboxed here, so it must be set before a tap; a null
                    // Boolean throws NullPointerException.
                    if (isInsuranceSelected) {
                        JSONArray jsonDiscountArray = new JSONArray();
                        jsonDiscountArray.put("1240");
                        childObject.put("childIds", jsonDiscountArray);
                    }

                    jsonArray.put(childObject);

                    // Read at tap time rather than when the adapter is built, so a session id
                    // stored after the screen opened is still used.
                    sessId = KeyValue.getValue(activity, "quikrx_session_id");

                    data.put("sessId", sessId);
                    data.put("items", jsonArray);

                    final int cartCount1 = cartCountInt;
                    final SellerInfoModel sellerInfoModel = sellerModel;

                    LannovelRequest.Builder builder = new LannovelRequest.Builder();
                    Request.Builder requestBuilder = builder.requestBuilder;
                    requestBuilder.url = url;
                    requestBuilder.method = Method.POST;
                    builder.appendHeaders = true;
                    builder.context = activity;
                    builder.appendParams = true;
                    requestBuilder.contentType = "application/json";
                    builder.requestBuilder.setBody(data.toString(), new ToStringRequestBodyConverter());
                    // The cart count read before the request is handed to ProductCallback along
                    // with the seller, so the callback works from the count as it was at tap time.
                    new LannovelRequest(builder).execute(new ProductCallback(this, cartCount1, sellerInfoModel), new ToStringResponseBodyConverter());

                } catch (JSONException jsonException) {
                    // A JSONException only prints its trace: no request is sent and nothing is
                    // shown to the user.
                    jsonException.printStackTrace();
                }
            } else {
                LannovelXHelper helper = LannovelXHelper.getInstance();
                String message = activity.getResources().getString(R.string.no_internet);
                helper.getClass();
                LannovelXHelper.showToast(message);
            }
        }

    }

    public void hideProgress() {
        // Posted to the UI thread so it can be called from a network callback thread.
        detailActivity.runOnUiThread(new AdapterRunnable(this, 1));

    }

    /**
     * Sends two linked items: the product itself as type NEW, and a second item whose parentid is
     * that product's id and whose type is cartType.
     */
    public void addProductWithExchange(final int cartCount,SellerInfoModel sellerModel,final int selectedOption){
        final String sessId;
        final String url = "https://api.marketplace.example/storeX/v2/addProductsWithExchange";
        Activity activity = detailActivity;
        String productId1 = this.productId;

        activity.runOnUiThread(new StatusHistoryCallback(this));
        try {
            JSONObject data1 = new JSONObject();
            JSONArray jsonArray1 = new JSONArray();
            JSONObject childObject1 = new JSONObject();
            JSONObject secondChild = new JSONObject();
            int requestMode = Constants.requestMode;

            childObject1.put("productId", productId1);
            childObject1.put("qty", "1");
            childObject1.put("parentid", "");
            childObject1.put("type","NEW");
            // isSellerPresent is unboxed, so it must be non-null; when false the main item carries
            // no sellerId at all.
            if (isSellerPresent) childObject1.put("sellerId", sellerModel.getSellerId());

            // selectedOption 1 uses a fixed product id and 0 uses modelProductId; any other value
            // omits productId from the second item.
            if(selectedOption==1)
                secondChild.put("productId", "1304");
            else if(selectedOption==0)
                secondChild.put("productId", modelProductId);
            secondChild.put("qty", "1");
            secondChild.put("parentid", productId1);
            secondChild.put("type", cartType);

            jsonArray1.put(childObject1);
            jsonArray1.put(secondChild);

            sessId = KeyValue.getValue(activity, "quikrx_session_id");

            data1.put("sessId", sessId);
            data1.put("items", jsonArray1);

            final SellerInfoModel sellerInfoModel = sellerModel;
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.url = url;
            requestBuilder.method = Method.POST;
            builder.appendHeaders = true;
            builder.context = activity;
            builder.appendParams = true;
            requestBuilder.contentType = "application/json";
            builder.requestBuilder.setBody(data1.toString(), new ToStringRequestBodyConverter());
            // cartCount is the stored count read in addProduct, passed on so the callback can work
            // from it.
            new LannovelRequest(builder).execute(new ExchangeProductCallback(this,cartCount, sellerInfoModel), new ToStringResponseBodyConverter());

        } catch (JSONException jsonException) {
            // As in addProduct, a JSONException only prints its trace and no request goes out.
            jsonException.printStackTrace();
        }
    }
}
