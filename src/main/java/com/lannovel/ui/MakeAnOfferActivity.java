/*
 * Builds the offer screen around an embedded offer fragment. It fills the header (title, image,
 * city, price) from intent extras and decides whether the make-offer or buy-now button is shown.
 * It also receives the fragment's two submit callbacks: each checks the network, sends analytics
 * events and passes a request built from the buyer bundle to EscrowHelper. When the intent carries
 * no title, it starts an ad-details request instead of calling setupViews here. It shares the
 * "escrowusersPrefs" file with the fragment, and in onCreate it gives the fragment the ad price
 * and auto-accept type before any click can read them.
 */
package com.lannovel.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.education.studyAbroad.homePage.ClickActionHandler;
import com.lannovel.escrow.BuyNowParams;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.MakeAnOfferParams;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Utils;
import com.lannovel.payment.Util;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class MakeAnOfferActivity extends BaseActivity implements MakeAnOfferActivityFragment.OnMakeOfferButtonClick, MakeAnOfferActivityFragment.OnBuyNowButtonClick {

    public String adTitle;
    public static final int DEFAULT_VALUE = 0;

    public TextViewRobotoMedium titleText;
    public LannovelImageView adImage;
    public TextView cityText, priceText;

    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;

    public String adPrice, adCityName, categoryId;
    public String partialPayment;
    public String adPriceDisable;
    public String adType;
    public String pageName;
    public String imageUrl;
    public EditText priceInput;
    public String reservedPrice;
    public String adId;
    public String fromSource;
    public String categoryTitle, subCategoryId;
    public boolean shouldTriggerGa;

    public String autoAcceptOfferType;

    public MakeAnOfferActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_an_offer);
        MakeAnOfferActivityFragment makeAnOfferActivityFragment = ((MakeAnOfferActivityFragment)getSupportFragmentManager().findFragmentById(R.id.offerActivityFragment));
        // Only a non-empty extra overwrites the field, so a missing price leaves adPrice null;
        // setAdPrice then keeps the fragment's -1 "unknown" value.
        if( ! TextUtils.isEmpty(getIntent().getStringExtra("adPrice"))) {
            adPrice = getIntent().getStringExtra("adPrice");
        }
        // The fragment comes from the layout inflated just above. setAdPrice strips commas before
        // parsing, so "1,25,000" becomes 125000, and a non-numeric price throws
        // NumberFormatException.
        makeAnOfferActivityFragment.setAdPrice(adPrice);
        if (getIntent().getBundleExtra("adDetails") != null){
            Bundle bundle = getIntent().getBundleExtra("adDetails");
            imageUrl = bundle.getString("imgUrl");
            // The get(...) != null checks turn a missing key into "", so the TextUtils.isEmpty
            // test before trackCategoryEvent skips the event. imageUrl has no such default and may
            // stay null.
            adType = bundle.get("adType") != null ? bundle.getString("adType") : "";
            pageName = bundle.get("pageName") != null ? bundle.getString("pageName") : "";
            categoryId = bundle.get("categoryId") != null ? bundle.getString("categoryId") : "";
            autoAcceptOfferType = bundle.get("adTypeForAutoAcceptOffer") != null ? bundle.getString("adTypeForAutoAcceptOffer") : "";
        }
        // Stays null when the intent has no adDetails bundle; the fragment copies it into each
        // buyer bundle.
        makeAnOfferActivityFragment.setAutoAcceptOfferType(autoAcceptOfferType);

        // The fragment opens the same file name, so both share these values.
        prefs = getSharedPreferences("escrowusersPrefs", Context.MODE_PRIVATE);
        // Must be looked up before setupViews runs, because setupViews enables or disables this
        // field and may fill it.
        priceInput = (EditText) findViewById(R.id.priceEdit);
        // A missing adId extra gives 0, so adId becomes the string "0" rather than null.
        adId = Long.valueOf(getIntent().getLongExtra("adId", 0)).toString();
        if(getIntent().hasExtra("catTitle")) {
            categoryTitle = getIntent().getStringExtra("catTitle");
        }
        if(getIntent().hasExtra("subCatId")) {
            subCategoryId = getIntent().getStringExtra("subCatId");
        }
        if (getIntent().hasExtra("adTitle") && ! TextUtils.isEmpty(getIntent().getStringExtra("adTitle")))
            adTitle = getIntent().getStringExtra("adTitle");
        // setupViews is called here only when a non-empty title came with the intent; otherwise
        // only the ad-details request starts here.
        if(adTitle==null || TextUtils.isEmpty(adTitle))
            loadAdDetails(adId);
        else
            setupViews();
        // Read after the views are set up because it is only used later, when an offer or buy-now
        // is submitted.
        shouldTriggerGa = getIntent().getBooleanExtra("shouldTriggerGAForCTAChanges", false);
        ((View)((CheckBox)findViewById(R.id.offerCheckBox)).getParent()).setVisibility(View.GONE);
    }

    /**
     * Requests the ad with method=getAd, opf=json and the given id as query parameters. It shows
     * the progress dialog before sending, and AdDetailsCallback, holding this activity, gets the
     * body converted to a String.
     */
    private void loadAdDetails(String adId) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("method", "getAd");
        parameters.put("opf", "json");
        parameters.put("adId", adId);

        EscrowHelper.showProgressDialog(MakeAnOfferActivity.this);
        LannovelRequest.Builder builder = new LannovelRequest.Builder()
                .setMethod(Method.GET)
                .setUrl(Utils.buildUrl("https://api.market.example/api", parameters))
                .enableGaTrack(true)
                .setCache(true)
                .setCustomCookiesEnabled(true);
        new LannovelRequest(builder).execute(new AdDetailsCallback(this),new ToStringResponseBodyConverter());
    }

    @Override
    public void onBuyNow(Bundle bundle) {
        // The network check comes first, so no analytics event fires and no request is sent while
        // offline.
        if (!Util.isNetworkAvailable(this)){
            Toast.makeText(this,getResources().getString(R.string.no_connection),Toast.LENGTH_SHORT).show();
            return;
        }
        checkIsCovidButtonVisible();
        GATracker.trackEvent("market" + categoryTitle, "market" + categoryTitle + "_buynow", "_submit" + GATracker.CODE.CLICK);
        // Long.valueOf throws NumberFormatException unless categoryId is numeric, so a null or
        // empty value from a missing adDetails key skips the category event.
        if (!TextUtils.isEmpty(categoryId)) {
            // Reached only for a non-empty categoryId; Long.valueOf still throws if the value is
            // present but not numeric.
            EscrowHelper.trackCategoryEvent(MakeAnOfferActivity.this, Long.valueOf(categoryId), adType, pageName, "_buynow", "_submit");
        }
        if (shouldTriggerGa) {
            GATracker.trackEvent("market", "Formfillold", "Formsuccess_" + categoryTitle + "_BN_android");
        }

        // The whole buyer bundle from the fragment goes to BuyNowParams unchanged, and
        // OfferViewHolder wraps this activity to handle the result.
        BuyNowParams buyNowParams = new BuyNowParams(adId, bundle);
        EscrowHelper.postBuyNowOffer(buyNowParams, new OfferViewHolder(this));
    }

    @Override
    public void onMakeOffer(Bundle bundle) {
        if(!Util.isNetworkAvailable(this)){
            Toast.makeText(this,getResources().getString(R.string.no_connection),Toast.LENGTH_SHORT).show();
            return;
        }
        checkIsCovidButtonVisible();
        if(shouldTriggerGa) {
            GATracker.trackEvent("market", "Formfillold", "Formsuccess_" + categoryTitle + "_MAO_android");
        }
        GATracker.trackEvent("market" + categoryTitle, "market" + categoryTitle + "_makeanoffer", "_submit" + GATracker.CODE.CLICK);
        if (!TextUtils.isEmpty(categoryId)) {
            EscrowHelper.trackCategoryEvent(MakeAnOfferActivity.this, Long.valueOf(categoryId), adType, pageName, "_makeanoffer", "_submit");
        }
        // Bundle.getString(key, "") returns "" for a missing key or a null value. So a null
        // buyerCityId, put when the fragment has no city id, arrives here as "".
        MakeAnOfferParams params = new MakeAnOfferParams();
        params.offerType = "MAO";
        params.adId = adId;
        params.price = bundle.getString("buyerPrice", "");
        params.mobile = bundle.getString("buyerMobile", "");
        params.email = bundle.getString("buyerEmail", "");
        params.cityName = bundle.getString("buyerCityName", "");
        params.cityId = bundle.getString("buyerCityId", "");
        // Always false for bundles built by the fragment, because fillBuyerParams never puts
        // buyerTokenStatus.
        params.tokenStatus = bundle.getBoolean("buyerTokenStatus", false);
        params.zipcode = bundle.getString("buyerZipcode", "");
        // The listener receives the original bundle as well as the params, so the buyer values
        // stay available after the request.
        EscrowHelper.createMakeOfferRequest(MakeAnOfferActivity.this, params, new TabPageChangeListener(MakeAnOfferActivity.this, bundle));
    }

    /**
     * The offer's check box row (R.id.offerCheckBox) is hidden on this screen; when it is shown
     * and ticked, the choice is tracked with the offer.
     */
    public void checkIsCovidButtonVisible() {
        CheckBox offerCheckBox = (CheckBox) findViewById(R.id.offerCheckBox);
        // Visibility is read from the parent row, the same view onCreate hides, not from the check
        // box itself.
        if (offerCheckBox != null && ((View) offerCheckBox.getParent()).getVisibility() == View.VISIBLE
                && offerCheckBox.isChecked()) {
            GATracker.trackEvent("market" + categoryTitle, "market" + categoryTitle + "_offer_checkbox", "_checked");
        }
    }

    public void setupViews() {
        Intent intent = getIntent();
        // May be null when the extra is absent; the null is still written to the shared
        // preferences.
        reservedPrice = intent.getStringExtra("Reserved Price");
        if(getIntent().getStringExtra("from") != null) {
            fromSource = getIntent().getStringExtra("from");
        }
        prefsEditor = prefs.edit();
        prefsEditor.putString("Reserved Price", reservedPrice);
        // commit() writes synchronously, so the fragment reading the same preferences file sees
        // the reserved price right after this returns.
        prefsEditor.commit();

        if( ! TextUtils.isEmpty(getIntent().getStringExtra("adTitle"))) {
            adTitle = getIntent().getStringExtra("adTitle");
        }

        if( ! TextUtils.isEmpty(getIntent().getStringExtra("adCityName"))) {
            adCityName = getIntent().getStringExtra("adCityName");
        }

        if( ! TextUtils.isEmpty(getIntent().getStringExtra("partialpayment"))) {
            partialPayment = getIntent().getStringExtra("partialpayment");
        }

        KeyValue.getString(this, "escrow_cashback", null);
        titleText = (TextViewRobotoMedium) findViewById(R.id.titleText);
        adImage = (LannovelImageView) findViewById(R.id.adImage);
        // The default drawable is set before any load, so it stays visible when imageUrl is null
        // or empty.
        adImage.defaultResId = R.drawable.ic_mox;
        if(! TextUtils.isEmpty(imageUrl)) {
            adImage.loadImage(imageUrl);
        }
        cityText = (TextView) findViewById(R.id.cityText);
        // Without a city the view keeps the visibility set in its layout.
        if( ! TextUtils.isEmpty(adCityName)) {
            cityText.setVisibility(View.VISIBLE);
            cityText.setText("City: " + adCityName);
        }
        priceText = (TextView) findViewById(R.id.priceText);
        if(adPrice != null && adPrice.length() > 0) {
            // Commas are removed before parsing, so "45,000" shows as the rupee symbol followed by
            // 45000, without separators. A value that is not a whole number throws
            // NumberFormatException here.
            long adPriceLong = Long.parseLong(adPrice.replace(",",""));
            String adPriceString = "<font size=13sp color=#666666>" + getResources().getString(R.string.ad_price) +" </font> <b><font size=14sp color=" + getResources().getColor(R.color.selling_price_text) + "> " + getResources().getString(R.string.rupee_symbol) + String.valueOf(adPriceLong) + "</font></b>";
            priceText.setText(Html.fromHtml(adPriceString));
        }
        else {
            priceText.setText(getResources().getString(R.string.escrow_no_ad_price));
        }
        titleText.setText(adTitle);

        // Hide the make offer button when adPriceDisable is YES
        adPriceDisable = getIntent().getStringExtra("adPriceDisable");
        // Case-sensitive: only the exact string "YES" locks the price field, hides make-offer and
        // shows buy-now. Any other value, including null, gives the editable make-offer layout.
        if( ! TextUtils.isEmpty(adPriceDisable) && adPriceDisable.equals("YES")) {
            priceInput.setEnabled(false);
            // This repeats the test that set partialPayment in this method, so partialPayment is
            // non-null here. The stored partial_payment_amount fills the field only when there is
            // no ad price; otherwise the ad price is used.
            if( !TextUtils.isEmpty(getIntent().getStringExtra("partialpayment")) && partialPayment.equals("YES")) {
                if(TextUtils.isEmpty(adPrice) && !TextUtils.isEmpty(KeyValue.getString(MakeAnOfferActivity.this, "partial_payment_amount", null))) {
                    priceInput.setText(KeyValue.getString(MakeAnOfferActivity.this, "partial_payment_amount", null));
                }
                else {
                    priceInput.setText(adPrice);
                }
            }
            else {
                priceInput.setText(adPrice);
            }
            TextViewCustom makeOfferButton = (TextViewCustom) findViewById(R.id.makeOfferButton);
            makeOfferButton.setVisibility(View.GONE);
            TextViewCustom buyNowButton = (TextViewCustom) findViewById(R.id.buyNowButton);
            buyNowButton.setVisibility(View.VISIBLE);
            TextView offerText = (TextView) findViewById(R.id.offer_text);
            offerText.setText(R.string.pay_seller);
        }
        else {
            priceInput.setEnabled(true);
            TextViewCustom makeOfferButton = (TextViewCustom) findViewById(R.id.makeOfferButton);
            makeOfferButton.setVisibility(View.VISIBLE);
            TextViewCustom buyNowButton = (TextViewCustom) findViewById(R.id.buyNowButton);
            buyNowButton.setVisibility(View.GONE);
        }

        TextViewCustom maoScreenInfoText = (TextViewCustom) findViewById(R.id.maoScreenInfoText);
        // The part-payment text is chosen when either partial payment or a disabled price is
        // "YES", so a locked-price ad gets it even without partial payment.
        if((!TextUtils.isEmpty(partialPayment) && partialPayment.equals("YES")) || "YES".equals(adPriceDisable)){
            maoScreenInfoText.setText(getResources().getString(R.string.mao_screeninfo_part_payment_text));
        } else {
            maoScreenInfoText.setText(getResources().getString(R.string.escrow_enter_details_mao));
        }

        ImageView reportAdButton = (ImageView) findViewById(R.id.report_ad);
        reportAdButton.setOnClickListener(new ClickActionHandler(this, 24));

    }
}
