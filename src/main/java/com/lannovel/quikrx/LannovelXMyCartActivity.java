/*
 * Activity that shows the cart for the stored quote. onCreate sets up a custom action bar, reads
 * "quikrx_quote_id" and requests that quote with discounts calculated, handing the answer to
 * CompareResponseCallback; with no usable quote it runs DelayedAdsLoader instead. Item price
 * changes come in through onPriceUpdated, which lowers the running total and the stored cart count
 * and hides the total and badge when they reach zero. Checkout opens payment details only for
 * logged-in users.
 */
package com.lannovel.quikrx;

import loaders.DelayedAdsLoader;

import listeners.AnimationEndListener;

import callbacks.CompareResponseCallback;

import tasks.FeedNidsTask;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.Utils;
import com.lannovel.quikrx.models.LannovelXMyCartModel;
import com.lannovel.ui.widget.LannovelEmptyLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LannovelXMyCartActivity extends BaseActivity implements View.OnClickListener, IUpdatePriceListner {
    public LannovelEmptyLayout emptyLayout;
    public String quoteId;
    public LannovelXMyCartAdapter adapter;
    public ListView cartList;
    public ArrayList cartItems;
    public LannovelXMyCartModel cartModel;
    public Button checkoutButton;
    /**
     * Running cart total; onPriceUpdated subtracts from it, and a total of exactly 0.0 hides the
     * total row.
     */
    public Double total = 0.0;
    public TextView totalPriceView;
    /**
     * Handed to the callbacks and loaders as the activity; cleared in onDestroy.
     */
    public LannovelXMyCartActivity activity = this;
    public Constants constants;
    /**
     * Threshold for itemsContainer's child count in onPriceUpdated.
     */
    public static final  int defaultCount = 0;
    public LinearLayout footerLayout;
    public LinearLayout totalLayout;
    public TextView cartCountView;
    public ImageView backButton;
    public TextView titleView;
    public ImageView cartIcon;
    /**
     * DecimalFormat applies only the last grouping interval of a pattern, so this groups by three:
     * 1234567 prints as "1,234,567".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("##,##,##,###");
    public LinearLayout itemsContainer;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lannovel_xmy_cart);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        View customView = LayoutInflater.from(this).inflate(R.layout.mycart_btns, null);
        actionBar.setCustomView(customView);
        actionBar.setDisplayShowCustomEnabled(true);
        backButton = (ImageView) customView.findViewById(R.id.backButton);
        titleView = (TextView) customView.findViewById(R.id.dynamicTextViewOnActionBar);
        cartIcon = (ImageView)customView.findViewById(R.id.cartButton);
        cartCountView = (TextView)customView.findViewById(R.id.cart_count);
        titleView.setText(R.string.quikrx_my_cart_text);
        titleView.setTextColor(getResources().getColor(R.color.white_color));
        backButton.setOnClickListener(this);
        actionBar.show();
        constants = new Constants();
        cartList = (ListView) findViewById(R.id.lannovel_xmy_cart);
        checkoutButton = (Button)findViewById(R.id.proceed_checkout);
        emptyLayout = (LannovelEmptyLayout) findViewById(R.id.emptyLayoutMycart);
        emptyLayout.setTag(R.id.ql_conversation_clear_text, "mycart");
        emptyLayout.setButtonClickListener((LannovelEmptyLayout.ButtonClickListener) new AnimationEndListener(activity));
        // The ListView shows this layout whenever its adapter is empty or absent.
        cartList.setEmptyView(emptyLayout);
        cartItems = new ArrayList();
        quoteId = KeyValue.getValue(activity, "quikrx_quote_id");
        TextViewCustom versionName = (TextViewCustom) findViewById(R.id.version_name);

        try {
            // A null or "0" quote id means there is no cart to load.
            if (null != quoteId && !quoteId.equals("0")) {
                showProgress(getResources().getString(R.string.please_wait));
                Bundle params = new Bundle();
                params.putString("id", quoteId);
                Map<String, String> map = new HashMap<>();
                map.put("quoteId", quoteId);
                map.put("lang", "english".toLowerCase());
                map.put("calculateDiscount", "true");
                LannovelRequest.Builder builderQuote = new LannovelRequest.Builder();
                builderQuote.requestBuilder.method = Method.GET;
                String getQuoteUrl = "https://api.classifieds.example/getQuoteById";
                builderQuote.requestBuilder.url = Utils.buildUrl(getQuoteUrl, map);
                builderQuote.addAuthHeaders = true;
                builderQuote.addCommonHeaders = true;
                // The quote answer comes back as a String and is handed to CompareResponseCallback
                // with this activity.
                new LannovelRequest(builderQuote).execute(new CompareResponseCallback(activity, 5), new ToStringResponseBodyConverter());
            }else {
                runOnUiThread(new DelayedAdsLoader(activity, 2));
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        LannovelXSingleton.getInstance(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        activity = null;
        cartIcon.destroyDrawingCache();
        // Asks LannovelNetwork to cancel requests tied to this activity, so late answers are not
        // delivered after destruction.
        LannovelNetwork.getInstance().cancel(this);
    }

    @Override
    public final void onPriceUpdated(Double price, int count, String groupedProductId) {
            total -= price;
            if (itemsContainer.getChildCount() > defaultCount)
                runOnUiThread(new FeedNidsTask(this, groupedProductId, count, 1));

        if (total != 0.0) {
            // Math.abs makes a negative total display as a positive amount.
            totalPriceView.setText(getResources().getString(R.string.rs) + " " + priceFormat.format(Math.abs(Double.valueOf(total.toString()))));
        } else {
            totalPriceView.setText(getResources().getString(R.string.rs) + " " + priceFormat.format(Double.valueOf(total.toString())));
            totalLayout.setVisibility(View.GONE);
        }
        String countString = "0";
        int productCount = 0;
        // The stored count defaults to "0" and must parse as an integer. It drops by one only when
        // positive: "3" becomes "2" and shows 2, and "1" becomes "0" and hides the badge and
        // total.
        if (KeyValue.getString(activity, "quikrx_product_cart_count", countString) != null) {
            if (Integer.valueOf(KeyValue.getString(activity, "quikrx_product_cart_count", countString)) > 0) {
                productCount = Integer.valueOf(KeyValue.getString(activity, "quikrx_product_cart_count", countString)) - 1;
                KeyValue.insertKeyValue(activity, "quikrx_product_cart_count", String.valueOf(productCount));
                cartCountView.setVisibility(View.VISIBLE);
                if (productCount != 0) {
                    cartCountView.setText(String.valueOf(productCount));
                }else {
                    cartCountView.setVisibility(View.GONE);
                    totalLayout.setVisibility(View.GONE);
                }

            }else {
                cartCountView.setVisibility(View.GONE);
                totalLayout.setVisibility(View.GONE);
            }
        }else {
            cartCountView.setVisibility(View.GONE);
            totalLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // For checkout, logged-in users go to payment details. Others see the login message
        // through the shared helper Toast, which getInstance creates on first use.
        int buttonId = v.getId();
        switch (buttonId) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.proceed_checkout:
                String authToken;
                 if (Utils.isLoggedIn(this)) {
                     authToken = KeyValue.getValue(this, "quikrx_product_cart_count");
                     startActivity(new Intent(this,LannovelXPaymentDetailsActivity.class));
                 } else {
                     LannovelXHelper.getInstance().showToast(this.getString(R.string.login_empty_message));
                 }
                 break;

            default:
                break;
        }
    }
}
