/*
 * Screen shown after a call action on an ad: onCreate copies the launch extras into fields, binds
 * views, reads the CNB config, starts a similar-ads request and then decides which sections are
 * visible. Later steps read those fields, so onCreate expects extras; without a bundle, source,
 * phoneNumber, mobile and the Boolean flags stay null. Taps on the back icon, call button, number
 * text and WhatsApp row all reach onClick, which picks VAP or SnB analytics labels from source,
 * and onDestroy cancels the request kept in similarAdsRequest.
 */
package com.lannovel.cars;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.ad.similarads.SimilarAdsResponse;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv3.model.ccm.CnbConfigs;
import com.lannovel.utils.LogUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Shown after a successful call request on an ad. Shows the seller's
 * contact options, buyer safety details and similar ads.
 */
public class CnbVapAdCallActivity extends AppCompatActivity implements View.OnClickListener {
    private final String LOG_TAG = LogUtils.buildTag("CnbVapAdCallActivity");
    public String adId;
    public String adTitle;
    public LinearLayout numberContainer;
    public String phoneNumber;
    public String cityName;
    public String cityId;
    public String subCategoryId;
    public LinearLayout noticeLayout, whatsappLayout, callLayout, contactLayout;
    public FrameLayout adContainer;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Read from extras with a false default and checked last in onCreate, so false hides the
     * WhatsApp row even after the VMN branch.
     */
    public Boolean isWhatsAppPackEnabled;
    /**
     * Raw list from the config; contains(cityId) uses equals, so only String entries equal to
     * cityId match, and null skips the VMN branch.
     */
    public List vmnEnabledCities;
    public RelativeLayout couponLayout;
    public LannovelGAPropertiesModel gaProperties = new LannovelGAPropertiesModel();
    public TextView phoneLabel,numberTextView,couponText;
    public static final int DEFAULT_VALUE = 0;
    public String earnViaCoupon;
    /**
     * Boxed flags filled from extras with false defaults and unboxed in the visibility checks,
     * which needs the bundle to have been present.
     */
    public Boolean isAssuredAd;
    public Boolean isPreferredSellerAd;
    /**
     * Stays null unless the config chain down to getIsEnabled is non-null, hence the null test
     * before unboxing.
     */
    public Boolean requestCallbackEnabled;
    public String shareUrl,mobile;
    public BuyerSafetyInformation safetyInformation;
    public RecyclerView similarAdsRecycler;
    /**
     * Fixed at 1, so the request's from parameter is (1 - 1) * 8 + 1 = 1.
     */
    public final int pageNumber = 1;
    public ArrayList similarAds, adList;
    /**
     * Kept so onDestroy can cancel the request started in onCreate.
     */
    public LannovelRequest similarAdsRequest;
    /**
     * Defaults to VAP; any other value, compared case-insensitively, selects the snbcallsuccess
     * labels.
     */
    public String source;
    public ActionBar mActionBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vap_cnb);

        // initialize all fields
        if (getIntent() != null) {
            // String keys default to empty so later isEmpty calls on phoneNumber and mobile work
            // when a key is absent; earn_via_coupon has no default, so it is null when absent and
            // the coupon row stays hidden.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                phoneNumber = bundle.getString("number", "");
                adId = bundle.getString("adId", "");
                adTitle = bundle.getString("adTitle", "");
                cityName = bundle.getString("cityName", "");
                cityId = bundle.getString("cityId","");
                subCategoryId = bundle.getString("subCategoryId", "");
                bundle.getString("catId", "");
                bundle.getString("emailId", "");
                mobile = bundle.getString("mobile", "");
                isAssuredAd = bundle.getBoolean("isAssuredAd", false);
                isPreferredSellerAd = bundle.getBoolean("isPreferredSellerAd", false);
                earnViaCoupon = bundle.getString("earn_via_coupon");
                source = bundle.getString("from", "VAP");
                isWhatsAppPackEnabled = bundle.getBoolean("isWhatsAppPackEnabled",false);
            }
        }

        // main layout
        final ViewGroup linearLayout = findViewById(R.id.main_ll);

        whatsappLayout = findViewById(R.id.whatsapp_layout);
        callLayout = findViewById(R.id.tv_callbtn);
        numberTextView = findViewById(R.id.phone_tv);
        phoneLabel = findViewById(R.id.ph_tv);
        numberContainer = findViewById(R.id.number_layout);

        // set click listeners
        numberTextView.setOnClickListener(this);
        // These rows and the back icon below all route to onClick, which switches on view id.
        whatsappLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);

        // setup action bar
        mActionBar = getSupportActionBar();
        // The bar is hidden; going back uses back_icon, handled in onClick.
        mActionBar.hide();
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setHomeButtonEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(false);
        shimmerLayout = findViewById(R.id.shimmer_layout);
        similarAdsRecycler = findViewById(R.id.similar_ads_recyclerList);
        safetyInformation = findViewById(R.id.buyer_safety_information);
        adContainer = findViewById(R.id.ad_container);
        couponText = findViewById(R.id.coupon_title_tv);
        couponLayout = findViewById(R.id.coupon_layout);
        contactLayout = findViewById(R.id.contact_layout);
        noticeLayout = findViewById(R.id.callback_notice_layout);

        JSONObject object = new JSONObject();
        CardFormWatcher cardFormWatcher = new CardFormWatcher(this, this, object);
        // The card view is bound and added to adContainer only when createView returns a view.
        View v = cardFormWatcher.createView(this, adContainer, object);
        if (v != null) {
            cardFormWatcher.bindView(v);
            adContainer.addView(v);
        }

        // read request callback availability from configs
        CnbConfigs cnbConfigs = Utils.getCnbConfigs();
        // requestCallbackEnabled and vmnEnabledCities are set only when every link of their config
        // chain is non-null; otherwise they keep null.
        if (cnbConfigs != null && cnbConfigs.getVapCallSuccess() != null) {
            if (cnbConfigs.getVapCallSuccess().getRequestCallbackForAssured() != null) {
                if (cnbConfigs.getVapCallSuccess().getRequestCallbackForAssured().getIsEnabled() != null) {
                    requestCallbackEnabled = cnbConfigs.getVapCallSuccess().getRequestCallbackForAssured().getIsEnabled();
                }
            }
            if (cnbConfigs.getVapCallSuccess().getVmnEnabledCities() != null){
                vmnEnabledCities = cnbConfigs.getVapCallSuccess().getVmnEnabledCities();
            }
        }


        TextView adTitleTv = findViewById(R.id.ad_title);
        adTitleTv.setText(adTitle);

        ImageView backButton = findViewById(R.id.back_icon);
        backButton.setOnClickListener(this);

        gaProperties = new LannovelGAPropertiesModel();

        // Screen and view event names depend on source, and the same split repeats for each click
        // event in onClick.
        if(source.equalsIgnoreCase("VAP")) {
            GATracker.trackScreen("vapcallsuccess");
            GATracker.trackEvent(DEFAULT_VALUE, "lannovelCars & Bikes_used", "vapcallsuccess", "_cnb_event_vapsuccessmodal_viewed");
        }else{
            GATracker.trackScreen("snbcallsuccess");
            GATracker.trackEvent(DEFAULT_VALUE, "lannovelCars & Bikes_used", "snbcallsuccess", "_cnb_event_snbsuccessmodal_viewed");
        }

        String adId = this.adId;
        // The shimmer is made visible only when not already running, then started before the
        // similar-ads request is sent.
        if (shimmerLayout != null) {
            if (!shimmerLayout.isShimmerStarted()) {
                shimmerLayout.setVisibility(View.VISIBLE);
            }
            shimmerLayout.startShimmer();
        }
        callbacks.FeedbackCallback mCallback = new callbacks.FeedbackCallback(this,26);
        HashMap<String, String> params = new HashMap<>();
        params.put("adId", adId);
        params.put("source", "Api");
        params.put("size", 8 + "");
        params.put("page", "" + pageNumber);
        // from is the 1-based index of the page's first ad: page 1 with size 8 gives 1, and page 2
        // would give (2 - 1) * 8 + 1 = 9.
        params.put("from", "" + ((pageNumber - 1) * 8 + 1));

        LannovelRequest.Builder builder = new LannovelRequest.Builder();


        builder.requestBuilder.method = Method.GET;
        String url = com.lannovel.old.utils.Utils.buildUrl("https://api.marketplace.example/mqdp/v1/ad/similarAdsById", params);
        builder.requestBuilder.url = url;
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        builder.tag = this;
        builder.isQDP = true;
        similarAdsRequest = new LannovelRequest(builder);
        // The Gson converter parses the body into SimilarAdsResponse, and the callback passed in
        // wraps mCallback.
        similarAdsRequest.execute(new callbacks.FeedbackCallback(mCallback,27), new GsonResponseBodyConverter(SimilarAdsResponse.class));

        // show buyer safety details.
        if (!isAssuredAd && !isPreferredSellerAd) {
            safetyInformation.setVisibility(View.VISIBLE);
        }


        // show available coupon, if not null.
        if (earnViaCoupon != null) {
            couponLayout.setVisibility(View.VISIBLE);
            couponText.setText(earnViaCoupon);
        }


        // The callback notice replaces the contact block only when the config enables it and the
        // ad is assured or preferred-seller; otherwise a number or a fallback label is shown.
        if (requestCallbackEnabled != null && requestCallbackEnabled && (isAssuredAd || isPreferredSellerAd)) {
            contactLayout.setVisibility(View.GONE);
            noticeLayout.setVisibility(View.VISIBLE);
        } else {
            noticeLayout.setVisibility(View.GONE);
            // pick the number to show from the extras.
            String number = "";
            // phoneNumber wins over mobile: number empty and mobile 12345 gives 12345, and both
            // empty leaves number empty.
            if(!phoneNumber.isEmpty()){
                number = phoneNumber;
            }else if(!mobile.isEmpty()){
                number = mobile;
            }

            // With no number the label text changes and both number views are hidden, yet
            // contact_layout is still made visible.
            if(TextUtils.isEmpty(number)){
                phoneLabel.setText(getResources().getString(R.string.contactdetails_nav_ninty_number));
                numberTextView.setVisibility(View.GONE);
                numberContainer.setVisibility(View.GONE);
                contactLayout.setVisibility(View.VISIBLE);
            }else{
                contactLayout.setVisibility(View.VISIBLE);
                // Shown with a +91- prefix; dialSeller and the WhatsApp link build their own
                // prefixes from the raw fields.
                numberTextView.setText("+91-" + number);
                // In a VMN-enabled city the WhatsApp row and the call arrow are hidden and the
                // call label switches to the vmn_call_now string.
                if (vmnEnabledCities != null && vmnEnabledCities.contains(cityId)) {

                    whatsappLayout.setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.call_action_tv)).setText(getString(R.string.vmn_call_now));
                    findViewById(R.id.tv_calldown_arrow).setVisibility(View.GONE);
                }
            }
        }
        // Runs after every branch above, so false hides WhatsApp in all cases; this check never
        // shows the row.
        if(!isWhatsAppPackEnabled){
            whatsappLayout.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {

        // Ids not listed here fall through with no action.
        switch (v.getId()) {

            case R.id.back_icon:

                onBackPressed();
                break;

            case R.id.tv_callbtn:

                // The call button and the number text both dial the seller; only the analytics
                // event label differs.
                dialSeller();

                if(source.equalsIgnoreCase("VAP")) {
                    GATracker.trackEvent(DEFAULT_VALUE, "lannovelCars & Bikes_used", "vapcallsuccess", "_cnb_event_vapsuccessmodal_callclick");
                }else{
                    GATracker.trackEvent(DEFAULT_VALUE, "lannovelCars & Bikes_used", "snbcallsuccess", "_cnb_event_snbsuccessmodal_callclick");
                }

                break;

            case R.id.phone_tv:

                dialSeller();
                if(source.equalsIgnoreCase("VAP")) {
                    GATracker.trackEvent(DEFAULT_VALUE, "lannovelCars & Bikes_used", "vapcallsuccess", "_cnb_event_vapsuccessmodal_numberclick");
                }else{
                    GATracker.trackEvent(DEFAULT_VALUE, "lannovelCars & Bikes_used", "snbcallsuccess", "_cnb_event_snbsuccessmodal_numberclick");
                }
                break;

            case R.id.whatsapp_layout:

                try {

                    String shareMessage = getString(R.string.whatsapp) + ' ' + adTitle;
                    String urlTitle = adTitle.replaceAll(" ", "");
                    if (subCategoryId.equalsIgnoreCase("71")) {
                        shareUrl = " https://www.marketplace.example/cars/used+" + urlTitle + "+" + cityName + "+W0QQAdIdZ" + this.adId;

                    } else if (subCategoryId.equalsIgnoreCase("72")) {
                        shareUrl = " https://www.marketplace.example/bikes-scooters/used+" + urlTitle + "+" + cityName + "+W0QQAdIdZ" + this.adId;

                    } else {
                        shareUrl = " https://www.marketplace.example/cars-bikes/used+" + urlTitle + "+" + cityName + "+W0QQAdIdZ" + this.adId;

                    }
                    // The whole share URL is encoded, including its leading space. shareMessage is
                    // encoded as well.
                    String encodedUrl = URLEncoder.encode(shareUrl, "UTF-8");
                    // Uses phoneNumber, or the mobile fallback, with a 91 prefix.
                    String number = "91" + (phoneNumber.isEmpty() ? mobile : phoneNumber);
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    // URLEncoder writes spaces as '+', so the encoded URL starts with '+' and is
                    // appended straight after the encoded message.
                    String url = "http://api.whatsapp.com/send?phone=" + number + "&text=" + URLEncoder.encode(shareMessage, "UTF-8") + encodedUrl;
                    sendIntent.setData(Uri.parse(url));
                    // Tracking below runs only if startActivity returns; the catch covers
                    // UnsupportedEncodingException and ActivityNotFoundException, printing the
                    // trace and skipping the event.
                    startActivity(sendIntent);

                    if(source.equalsIgnoreCase("VAP")) {
                        GATracker.trackEvent(DEFAULT_VALUE, "lannovelCars & Bikes_used", "vapcallsuccess", "_cnb_event_vapsuccessmodal_whatsappclick");
                    }else{
                        GATracker.trackEvent(DEFAULT_VALUE, "lannovelCars & Bikes_used", "snbcallsuccess", "_cnb_event_snbsuccessmodal_whatsappclick");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }


    /**
     * With CALL_PHONE granted, ACTION_CALL places the call at once; otherwise ACTION_DIAL only
     * opens the dialer filled in, and no permission is requested here. For example, phoneNumber
     * 12345 gives tel:012345.
     */
    public final void dialSeller() {
        // Dials phoneNumber, or the mobile fallback shown on screen, with a leading 0.
        String number = "tel:" + "0" + (phoneNumber.isEmpty() ? mobile : phoneNumber);

        Intent intent;

        int callPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE);
        if (callPermission == PackageManager.PERMISSION_GRANTED) {
            intent = new Intent(Intent.ACTION_CALL);
        } else {
            intent = new Intent(Intent.ACTION_DIAL);
        }
        intent.setData(Uri.parse(number));
        startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that stopped before building the request.
        if (similarAdsRequest != null) {
            similarAdsRequest.cancel();
        }
    }
}
