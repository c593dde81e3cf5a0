/*
 * Shows the checkout payment screen: it reads order and customer details from the launching
 * intent, fills a static customer JSON object, and builds a tabbed pager of payment-method
 * fragments, adding cash on delivery only when the order total is within a stored cap. It also
 * holds the network calls the flow uses (signature fetch, quote clone, quote delete and order
 * placement), each built with LannovelRequest.Builder with OAuth and a token, and each routing its
 * response to a handler callback. A result with code 1013 and a status extra decides the outcome:
 * "success" shows the result view and deletes the quote, while "Unsuccessful" shows a failure
 * toast. Leaving by back or the home button returns RESULT_OK with mode "backPressed", and
 * requests tagged with this activity are cancelled on destroy.
 */
package com.lannovel.quikrx;

import callbacks.RequestCallback;
import handlers.DeleteQuoteCallback;
import handlers.ForwardingCallback;
import handlers.PlaceOrderCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.quikrx.Fragment.LannovelXCODFragment;
import com.lannovel.quikrx.Fragment.LannovelXDebitCreditFragment;
import com.lannovel.quikrx.Fragment.LannovelXNetBankingFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LannovelXPaymentOption extends BaseActivity {
    public final Constants mConstants = new Constants();
    /**
     * Order and customer fields copied from the intent extras in onCreate; buildCustomerInfo reads
     * them, so they must be set before it runs.
     */
    public String paymentMode, phone, email, cartCount, state, city, address, customerName, pincode, totalPrice;
    public TextView discountPrice, totalPriceView;
    public Spanned discountPriceText;
    public View discountLayout, resultView;
    /**
     * Static, so it is shared with code outside this instance; each buildCustomerInfo call
     * replaces it with a fresh object.
     */
    public static JSONObject customerInfo;
    public ViewPager mViewPager;
    public String lastMessage;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_quikrx_payment_option);

        // The intent is required to carry extras; getExtras returns null otherwise and the reads
        // below would fail.
        Bundle bundle1 = getIntent().getExtras();
        totalPrice = bundle1.getString("totalPrice");
        pincode = bundle1.getString("pincode");
        address = bundle1.getString("address");
        email = bundle1.getString("email");
        phone = bundle1.getString("phone");
        customerName = bundle1.getString("name");
        state = bundle1.getString("state");
        // City is taken from the user's stored profile rather than the intent, unlike the other
        // address fields.
        city = UserUtils.getCityName();
        // The extra must have been stored as a Spanned, or this cast throws.
        discountPriceText = (Spanned) bundle1.getCharSequence("onlineDiscountPriceStr");
        totalPriceView = findViewById(R.id.order_total_v);
        if (!TextUtils.isEmpty(totalPrice)) {
            totalPriceView.setText(totalPrice);
        }

        // Runs after all the customer fields above are assigned so the JSON picks them up.
        buildCustomerInfo(this);

        discountLayout = findViewById(R.id.paymentDiscountView);
        discountPrice = discountLayout.findViewById(R.id.discountPriceTxtView);
        // The discount banner is hidden when there is no discount text or when that text already
        // contains the total. For example, a total of "₹500" and a discount text that includes
        // "₹500" hide it.
        if (TextUtils.isEmpty(discountPriceText) || discountPriceText.toString().contains(totalPrice)) {
            discountLayout.setVisibility(View.GONE);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
            discountPrice.setText(discountPriceText);
        }

        resultView = findViewById(R.id.payment_result_view);
        // The success panel stays hidden until onActivityResult reports a successful payment.
        resultView.setVisibility(View.GONE);

        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowHomeEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(true);
        // A custom bar layout replaces the default title; its cart count and cart icon are hidden
        // because this screen does not show the cart.
        final View actionBarView = LayoutInflater.from(this).inflate(R.layout.action_bar_cart_layout, null);
        mActionBar.setCustomView(actionBarView);
        mActionBar.setDisplayShowCustomEnabled(true);
        final ImageView backButton = actionBarView.findViewById(R.id.action_bar_back_btn);
        final TextView titleText = actionBarView.findViewById(R.id.action_bar_title_text);
        final TextView cartCountText = actionBarView.findViewById(R.id.action_bar_cart_count_txt);
        final ImageView cartImage = actionBarView.findViewById(R.id.action_bar_cart);
        cartCountText.setVisibility(View.GONE);
        cartImage.setVisibility(View.GONE);
        titleText.setText(R.string.payment_option);
        titleText.setTextColor(getResources().getColor(R.color.white));
        mActionBar.show();
        // Cart count is read from the key-value store but is not shown on this screen.
        cartCount = com.lannovel.old.models.KeyValue.getValue(this, "quikrx_product_cart_count");
        mViewPager = findViewById(R.id.payment_viewpager);
        // Tab order follows insertion order: debit/credit, net banking, then cash on delivery when
        // allowed.
        LannovelXPagerAdapter adapter = new LannovelXPagerAdapter(getSupportFragmentManager(), 0);
        adapter.fragments = new ArrayList<>();
        adapter.titles = new ArrayList<>();

        Fragment fragmentDebtiCredit = new LannovelXDebitCreditFragment();
        String page1Title = getResources().getString(R.string.debit_credit);
        adapter.fragments.add(fragmentDebtiCredit);
        adapter.titles.add(page1Title);

        Fragment fragmentNetBanking = new LannovelXNetBankingFragment();
        String page2Title = getResources().getString(R.string.net_banking);
        adapter.fragments.add(fragmentNetBanking);
        adapter.titles.add(page2Title);

        // The cap defaults to "-1" when unset, so with a positive total the comparison below fails
        // and the cash-on-delivery tab is left out.
        String codCap = SharedPreferenceManager.getString(this, "quikrx_cod_cap", "-1");
        // Commas and the rupee symbol are stripped so the total parses as an integer; "₹1,250"
        // becomes "1250".
        String totalPriceNew = totalPrice.replace(",", "").replace(getResources().getString(R.string.ruppeSymbol), "").trim();
        // Cash on delivery is offered only when the cap is at least the total. With a cap of
        // "2,000" and a total of 1250, 2000 >= 1250 holds and the tab is added; a total of 2500
        // would leave it out.
        if (!TextUtils.isEmpty(codCap.replace(",", "")) && !TextUtils.isEmpty(totalPriceNew) && (Integer.parseInt(codCap.replace(",", "")) >= Integer.parseInt(totalPriceNew))) {
            Fragment fragmentCOD = new LannovelXCODFragment();
            String page4Title = getResources().getString(R.string.cod);
            adapter.fragments.add(fragmentCOD);
            adapter.titles.add(page4Title);
        }

        mViewPager.setAdapter(adapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each tab selection fires an analytics event, and the page index picks the
                // payment vendor label.
                LannovelXAnalytics.fireGTMPayEvent(LannovelXAnalytics.DETAIL_LEVER_3, LannovelXAnalytics.getPaymentVendor(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Tab labels come from the adapter's titles list, which was filled in step with the
        // fragments.
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button behaves like onBackPressed, returning the same "backPressed"
        // result before finishing.
        if (item.getItemId() == android.R.id.home) {
            Intent priceIntent = new Intent();
            priceIntent.putExtra("mode", "backPressed");
            setResult(Activity.RESULT_OK, priceIntent);
            finish();
            return true;
        }
        return false;
    }

    @Override
    public final void onDestroy() {
        // Cancels pending requests tagged with this activity, as set in cloneQuote, deleteQuote
        // and placeOrder, so none report back to a destroyed screen.
        LannovelNetwork.getInstance().cancelAll(this);
        super.onDestroy();
    }

    /**
     * Builds the customer object from the current fields, writing an empty string for each missing
     * value; lastName and street2 are always empty.
     */
    public final void buildCustomerInfo(FragmentActivity activity) {
        JSONObject customerJson = new JSONObject();
        activity.getApplicationContext();
        // Assigned before filling, so the static field refers to the same object that the puts
        // below complete.
        customerInfo = customerJson;
        try {
            if (!TextUtils.isEmpty(customerName)) {
                customerJson.put("firstName", customerName);
            } else {
                customerJson.put("firstName", "");
            }
            customerJson.put("lastName", "");
            if (!TextUtils.isEmpty(email)) {
                customerJson.put("email", email);
            } else {
                customerJson.put("email", "");
            }
            if (!TextUtils.isEmpty(phone)) {
                customerJson.put("mobileNo", phone);
            } else {
                customerJson.put("mobileNo", "");
            }
            if (!TextUtils.isEmpty(address)) {
                customerJson.put("street1", address);
            } else {
                customerJson.put("street1", "");
            }
            customerJson.put("street2", "");
            if (!TextUtils.isEmpty(city)) {
                customerJson.put("city", city);
            } else {
                customerJson.put("city", "");
            }
            if (!TextUtils.isEmpty(state)) {
                customerJson.put("state", state);
            } else {
                customerJson.put("state", "");
            }
            // Country is fixed rather than read from the input.
            customerJson.put("country", "India");
            if (!TextUtils.isEmpty(pincode)) {
                customerJson.put("zip", pincode);
            } else {
                customerJson.put("pincode", "");
            }
        } catch (JSONException e) {
            // A JSON error stops filling early, leaving customerInfo with only the keys written so
            // far.
            e.printStackTrace();
        }
    }

    /**
     * Static, so callers pass the activity that RequestCallback receives along with its numeric
     * argument.
     */
    public static void fetchCitrusSignature(LannovelXPaymentOption activity, String quoteId) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("orderId", quoteId);

            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.GET;
            // The quote id is sent as the orderId query parameter on a GET request.
            builder.requestBuilder.url = Utils.buildUrl("https://api.shop.example/shopx/getCitrusSignature", params);
            builder.oAuth = true;
            builder.tokenNeeded = true;

            // Enqueuing the request with the response and error listeners.
            new LannovelRequest(builder).execute(new RequestCallback(activity, 7), new ToStringResponseBodyConverter());
        } catch (Exception e) {
            // Any build or send failure is only logged; no callback runs.
            e.printStackTrace();
        }
    }

    /**
     * Hides the success panel and shows a short failure toast.
     */
    public final void showPaymentFailure() {
        resultView.setVisibility(View.GONE);
        if ((TextUtils.isEmpty(paymentMode) || !paymentMode.equalsIgnoreCase("credit"))
                && (TextUtils.isEmpty(paymentMode) || !paymentMode.equalsIgnoreCase("debit")) && !TextUtils.isEmpty(paymentMode)) {
            paymentMode.equalsIgnoreCase("netbanking");
        }
        // TextUtils.isEmpty("") is true, so the else branch runs every time and the generic
        // "something wrong" text is shown.
        if (!TextUtils.isEmpty("")) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.someting_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the stored quote and session ids as JSON, and the response is passed on to the
     * caller's callback through ForwardingCallback.
     */
    public static void cloneQuote(LannovelXPaymentOption activity, Callback callback) {
        try {
            JSONObject requestJson = new JSONObject();
            // The ids come from the key-value store written earlier in the flow.
            requestJson.put("quoteId", com.lannovel.old.models.KeyValue.getValue(activity, "quikrx_quote_id"));
            requestJson.put("sessionId", com.lannovel.old.models.KeyValue.getValue(activity, "quikrx_session_id"));

            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.url = "https://api.shop.example/cloneQuote";
            requestBuilder.method = Method.POST;
            builder.tokenNeeded = true;
            // The tag ties this request to the activity so that onDestroy can cancel it.
            builder.tag = activity;
            builder.oAuth = true;
            requestBuilder.contentType = "application/json";
            // The JSON is turned into a string and sent as is by the string body converter.
            builder.requestBuilder.body(String.valueOf(requestJson), new ToStringRequestBodyConverter<>());

            // Enqueuing the request with the response and error listeners.
            new LannovelRequest(builder).execute(new ForwardingCallback(callback, 0), new ToStringResponseBodyConverter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same quote and session ids as cloneQuote to the delete endpoint;
     * DeleteQuoteCallback handles the response.
     */
    public final void deleteQuote() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("quoteId", com.lannovel.old.models.KeyValue.getValue(this, "quikrx_quote_id"));
            requestJson.put("sessionId", com.lannovel.old.models.KeyValue.getValue(this, "quikrx_session_id"));

            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.url = "https://api.shop.example/deleteQuote";
            requestBuilder.method = Method.POST;
            builder.tokenNeeded = true;
            builder.tag = this;
            builder.oAuth = true;
            requestBuilder.contentType = "application/json";
            builder.requestBuilder.body(String.valueOf(requestJson), new ToStringRequestBodyConverter<>());

            // Enqueuing the request with the response and error listeners.
            new LannovelRequest(builder).execute(new DeleteQuoteCallback(this), new ToStringResponseBodyConverter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only results carrying data and the code 1013 are handled; any other result is ignored.
        if (data != null && resultCode == 1013) {
            if (data.getStringExtra("status").equalsIgnoreCase("success")) {
                // On success the result panel is shown and the quote is deleted on the server.
                resultView.setVisibility(View.VISIBLE);
                deleteQuote();
                if ((TextUtils.isEmpty(paymentMode) || !paymentMode.equalsIgnoreCase("credit")) && !TextUtils.isEmpty(paymentMode)) {
                    paymentMode.equalsIgnoreCase("debit");
                }
            } else if (data.hasExtra("status") && data.getStringExtra("status").equalsIgnoreCase("Unsuccessful")) {
                // Only a status of exactly "Unsuccessful", ignoring case, shows the failure
                // message; other statuses do nothing.
                showPaymentFailure();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Sets the "backPressed" result before the default handling finishes the activity.
        Intent priceIntent = new Intent();
        priceIntent.putExtra("mode", "backPressed");
        setResult(Activity.RESULT_OK, priceIntent);
        super.onBackPressed();
    }

    /**
     * Shows a progress message and posts the order; PlaceOrderCallback receives the response along
     * with the caller's callback.
     */
    public final void placeOrder(Callback callback) {
        // Missing ids fall back to "0".
        final String mQuoteId = KeyValue.getString(this, "quikrx_session_id", "0");
        final String mSessionId = KeyValue.getString(this, "quikrx_quote_id", "0");
        showProgress(getResources().getString(R.string.orderplaced));
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", mQuoteId);
        bundle.putString("quoteId", mSessionId);
        bundle.putString("customerId", SharedPreferenceManager.getStringFromPreferences(this, "quikrx_config", "quikrx_customer_id", ""));
        try {
            JSONObject paramJson = new JSONObject();
            paramJson.put("sessId", mQuoteId);
            paramJson.put("quoteId", mSessionId);
            paramJson.put("source", "AndroidOnline");
            // Only this map becomes the request body, serialized by Gson, with source
            // "AndroidOnlineDiscount".
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("sessId", mQuoteId);
            paramsMap.put("quoteId", mSessionId);
            paramsMap.put("source", "AndroidOnlineDiscount");

            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.url = "https://api.shop.example/placeOrder";
            requestBuilder.method = Method.POST;
            builder.tokenNeeded = true;
            builder.tag = this;
            builder.oAuth = true;
            requestBuilder.contentType = "application/json";
            builder.requestBuilder.body(paramsMap, new GsonRequestBodyConverter<>());

            // Enqueuing the request with the response and error listeners.
            new LannovelRequest(builder).execute(new PlaceOrderCallback(this, callback), new ToStringResponseBodyConverter());
        } catch (JSONException e) {
            // A JSON error is only logged and no request is sent, though the progress message has
            // already been shown.
            e.printStackTrace();
        }
    }
}
