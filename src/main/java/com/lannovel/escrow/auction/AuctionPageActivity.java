/*
 * Drives the auction page for a single ad. onCreate fills the static price details from intent
 * extras and prefills email and mobile, then loads the auction details with a cached GET tagged by
 * requestTag, and onDestroy cancels that tag. auctionInfo, minBid, the two city lists and
 * selectedCityIndex are read here but never assigned by this class. bidNow and buyNow both
 * validate the three inputs, save the mobile number to preferences and show the progress dialog.
 * buyNow always posts a buy-now offer. bidNow posts one only when auctionInfo has the
 * isMinBidPriceBuyNow flag set; otherwise it checks the offer against minBid and POSTs a createBid
 * JSON body.
 */
package com.lannovel.escrow.auction;

import watchers.AuctionPriceWatcher;

import callbacks.AuctionDetailsCallback;
import callbacks.AuctionActionCallback;
import callbacks.BidResponseCallback;

import maps.BundleBuilder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.escrow.BuyNowParams;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.old.ui.GenericErrorList;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.UTMUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AuctionPageActivity extends AppCompatActivity {

    /**
     * Holds the auction details JSON; bidNow treats null as the flag being off.
     */
    public JSONObject auctionInfo;
    public TextViewCustom titleView;
    public TextViewCustom bidStatusView;
    public TextViewCustom timerView;
    public TextViewCustom totalBidView;
    public EditText offerPriceInput;
    public TextViewCustom adPriceView;
    public Spinner citySpinner;
    public EditText emailInput;
    public EditText mobileInput;
    public Long adId;
    public TextViewCustom lastBidView;
    public TextViewCustom reservePriceView;
    public TextViewCustom bidderCountView;
    public TextViewCustom currentBidView;
    public TextViewCustom minBidView;
    /**
     * Tags only the details request, so the cancel in onDestroy does not reach the city-list, bid
     * or buy-now requests.
     */
    public final Object requestTag = new Object();
    public ProgressDialog progressDialog = null;
    /**
     * cityIds and cityNames are parallel lists indexed by selectedCityIndex; both need an entry at
     * that index before bidNow or createBuyNowParams runs, or get throws.
     */
    public final ArrayList cityIds = new ArrayList<>();
    public final ArrayList cityNames = new ArrayList<>();
    public int selectedCityIndex = 0;

    public String source;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auction_component);

        // The dialog is shown before any view is looked up and stays up until hideProgressDialog
        // is called.
        showProgressDialog();

        titleView = findViewById(R.id.auction_title);
        bidStatusView = findViewById(R.id.bid_status);
        timerView = findViewById(R.id.bid_timer);
        adPriceView = findViewById(R.id.ad_price);
        lastBidView = findViewById(R.id.ad_last_bid);
        totalBidView = findViewById(R.id.ad_total_bid);
        reservePriceView = findViewById(R.id.reserve_price);
        bidderCountView = findViewById(R.id.bidder_count);
        minBidView = findViewById(R.id.min_bid_amount);
        currentBidView = findViewById(R.id.my_bid_amount);
        offerPriceInput = findViewById(R.id.offered_price);
        emailInput = findViewById(R.id.email);
        mobileInput = findViewById(R.id.mobile);
        citySpinner = findViewById(R.id.citySpinner1);

        source = getIntent().getStringExtra("from");
        // The colour attributes receive the integer values returned by getColor, joined directly
        // into the markup.
        String adPrice = "<font color=" + getResources().getColor(R.color.ad_price_color) + "><b>" + getResources().getString(R.string.price_) + "</b></font>" + " <font color=" + getResources().getColor(R.color.ad_price_value_clr) + "><b>" + getResources().getString(R.string.rs) + Utils.formatPrice(getIntent().getStringExtra("adPrice")) + "<b></font>";

        adPriceView.setText(Html.fromHtml(adPrice));

        String lastBidAmount = getResources().getString(2131758139) + Utils.formatPrice(getIntent().getStringExtra("adLastBid"));
        lastBidView.setText(lastBidAmount);


        String totalBids = getIntent().getStringExtra("adTotalBid");
        totalBidView.setText(totalBids);

        emailInput.setText(EscrowHelper.getPostedByEmail(this));
        mobileInput.setText(EscrowHelper.getEscrowMobile(this));

        // A missing extra yields 0L, which the next check treats as invalid, finishing the
        // activity before any request is made.
        adId = getIntent().getLongExtra("adId", 0L);
        // adId is a Long, so this comparison unboxes it against the int 0.
        if (adId == 0) {
            Toast.makeText(this, getResources().getString(R.string.invalid_ad), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        HashMap map = BundleBuilder.mapOf("referenceType", "101");
        // Concatenating with an empty string turns the Long into a string, so both query values
        // are strings.
        map.put("id", "" + adId);

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.buildUrl("https://api.marketplace.example/auction/v2/auctions", map);
        builder.appendBasicParams = true;
        builder.tag = requestTag;
        builder.appendBasicHeaders = true;
        // Caching is enabled only for this details request; the other requests built here leave it
        // at its default.
        builder.cacheEnabled = true;

        new LannovelRequest(builder).execute(new AuctionDetailsCallback(this), new ToStringResponseBodyConverter());

        GATracker.trackScreen("lannovel_auction_bidnow_page");

        offerPriceInput.addTextChangedListener(
                new AuctionPriceWatcher(AuctionPageActivity.this, 2));
    }

    /**
     * All three fields are validated before any error view is read, so every invalid field shows
     * its error at once rather than stopping at the first.
     */
    public final boolean validateInputs() {
        GenericErrorList.validateField(this, offerPriceInput);
        GenericErrorList.validateField(this, emailInput);
        GenericErrorList.validateField(this, mobileInput);
        View offerView = GenericErrorList.getErrorView(offerPriceInput);
        View emailView = GenericErrorList.getErrorView(emailInput);
        View mobileView = GenericErrorList.getErrorView(mobileInput);

        // True only when none of the three fields has an error view attached.
        return offerView == null && emailView == null && mobileView == null;
    }

    /**
     * Loads the cities for this ad, with the result going to AuctionActionCallback in mode 2; this
     * request carries no tag.
     */
    public final void fetchCityList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("adId", "" + adId);


        Map<String, String> utmParams = new HashMap<>();
        // The UTM values are copied into a fresh map and sent as headers.
        utmParams.putAll(UTMUtils.getUtmParams());

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.buildUrl("https://api.marketplace.example/api/v1/getCityListByAdId?", map);
        builder.appendBasicParams = true;
        builder.addHeaders(utmParams);
        builder.appendBasicHeaders = true;
        new LannovelRequest(builder).execute(new AuctionActionCallback(this, 2), new ToStringResponseBodyConverter());
    }

    public void bidNow(View view) {
        if (validateInputs()) {
            showProgressDialog();
            try {
                // The mobile number is saved before the branch, so both the buy-now path and the
                // bid path store it.
                SharedPreferenceManager.putString(this, "escrow_mobile", mobileInput.getText().toString());
                // has is checked before getBoolean so a missing key falls through to the bid path
                // instead of throwing.
                if (auctionInfo != null && auctionInfo.has("isMinBidPriceBuyNow") && auctionInfo.getBoolean("isMinBidPriceBuyNow")) {
                    // This uses callback mode 0, while buyNow uses mode 1 for the same post.
                    EscrowHelper.postBuyNowOffer(createBuyNowParams(), new AuctionActionCallback(this, 0));
                } else {
                    // Commas are stripped before parsing. With minBid "1000", an offer of "1,200"
                    // parses to 1200.0 and passes. While minBid keeps its default "0", the first
                    // test fails and the toast path runs. Text that will not parse as a number
                    // throws and is caught below.
                    if (Double.parseDouble(minBid) > 0
                            && Double.parseDouble(offerPriceInput.getText().toString().replace(",", "")) >= Double.parseDouble(minBid)) {
                        JSONObject bidObj = new JSONObject();

                        bidObj.put("offeredPrice", offerPriceInput.getText().toString().replace(",", ""));
                        // If auctionInfo is null or has no auctionId, the exception is caught
                        // below and the dialog is hidden.
                        bidObj.put("auctionId", auctionInfo.get("auctionId"));

                        // userId is added only when one is stored; otherwise the key is left out
                        // entirely.
                        if (!TextUtils.isEmpty(UserUtils.getUserId())) {
                            bidObj.put("userId", UserUtils.getUserId());
                        }
                        bidObj.put("buyerCityId", cityIds.get(selectedCityIndex));
                        bidObj.put("buyerEmail", emailInput.getText().toString());
                        bidObj.put("buyerMobile", mobileInput.getText().toString());

                        HashMap<String, String> map = new HashMap<>();
                        map.put("body", bidObj.toString());
                        JSONObject headers = EscrowHelper.buildRequestParams(this);
                        HashMap<String, String> mHeaderParams = new HashMap<>();
                        // Every header from EscrowHelper is copied as a string, with a missing
                        // value becoming "".
                        Iterator iterator = headers.keys();
                        String key;
                        while (iterator.hasNext()) {
                            key = (String) iterator.next();
                            mHeaderParams.put(key, headers.optString(key, ""));
                        }

                        Map<String, String> utmParams = new HashMap<>();
                        utmParams.putAll(UTMUtils.getUtmParams());
                        // Added after the EscrowHelper headers, so a UTM key with the same name
                        // replaces that header.
                        mHeaderParams.putAll(utmParams);


                        LannovelRequest.Builder builder = new LannovelRequest.Builder();
                        builder.requestBuilder.method = Method.POST;
                        builder.requestBuilder.url = "https://api.marketplace.example/escrow/v1/createBid";
                        builder.appendBasicParams = true;
                        builder.addHeaders(mHeaderParams);
                        // The JSONObject itself is passed to the converter here, while the notify
                        // request passes a String.
                        builder.requestBuilder.setBody(bidObj, new ToStringRequestBodyConverter());
                        builder.requestBuilder.contentType = "application/json";
                        builder.appendBasicHeaders = true;
                        new LannovelRequest(builder).execute(new BidResponseCallback(this), new ToStringResponseBodyConverter());
                    } else {
                        hideProgressDialog();
                        Toast.makeText(this, getString(R.string.offer_less_than_min) + " " + minBid, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                hideProgressDialog();
            }
        }
    }

    public final void showProgressDialog() {
        // A single dialog instance is created lazily and reused by later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.msg_please_wait));
        progressDialog.show();
    }

    public final void hideProgressDialog() {
        // dismiss is called only while the dialog is showing, so repeated hides are harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels only the requests tagged with requestTag, which here is the auction details
        // request.
        LannovelNetwork.getInstance().cancel(requestTag);
    }

    @Override
    public final void onStop() {
        // Hiding on stop keeps the dialog from staying attached while the activity is no longer
        // visible.
        hideProgressDialog();
        super.onStop();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Activity specific actions here
            case android.R.id.home:
                finish();
                return true;
            default:
                // Do nothing
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The price comes from the intent's adPrice extra, not from the offer field.
     */
    public final BuyNowParams createBuyNowParams() {
        BuyNowParams buyNowParams = new BuyNowParams();
        buyNowParams.adId = String.valueOf(adId);
        buyNowParams.mobile = mobileInput.getText().toString();
        buyNowParams.email = emailInput.getText().toString();
        buyNowParams.price = getIntent().getStringExtra("adPrice");
        buyNowParams.cityName = (String) cityNames.get(selectedCityIndex);
        buyNowParams.cityId = (String) cityIds.get(selectedCityIndex);
        return buyNowParams;
    }

    /**
     * Pads a single character to two: "7" gives "07", "12" stays "12", a longer value is returned
     * unchanged, and null or empty gives "00".
     */
    public static String padTwoDigits(String num) {
        if (!TextUtils.isEmpty(num)) {
            if (num.length() == 1) {
                return "0" + num;
            } else {
                return num;
            }
        } else {
            return "00";
        }
    }

    /**
     * The default "0" makes bidNow reject every bid until minBid is assigned elsewhere.
     */
    public String minBid = "0";

    /**
     * Unlike bidNow, this skips the auctionInfo flag and the minimum-bid check, and reports
     * through AuctionActionCallback mode 1.
     */
    public void buyNow(View view) {

        if (validateInputs()) {
            showProgressDialog();
            SharedPreferenceManager.putString(this, "escrow_mobile", mobileInput.getText().toString());
            EscrowHelper.postBuyNowOffer(createBuyNowParams(), new AuctionActionCallback(this, 1));
        }
    }

}
