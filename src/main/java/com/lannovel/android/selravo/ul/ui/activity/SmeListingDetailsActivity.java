/*
 * Loads one SME listing for the details screen. onCreate binds the pager, toolbar, container and
 * four detail widgets, and sets listeners on the toolbar navigation and on one other view. Only
 * when the intent carries extras does it copy the service type, phone number and two flags into
 * fields, and then POST a JSON body holding the smeId to the listing view endpoint. The request
 * gets an ItemScrollListener built on this activity and a converter for SmeListingResponse.
 * Without extras no request is sent, and the fields keep their defaults: null strings and false
 * flags.
 */
package com.lannovel.android.selravo.ul.ui.activity;

import listeners.ErrorRetryListener;
import listeners.ItemScrollListener;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.helpers.GsonHelper;
import com.lannovel.android.selravo.base.ui.BaseActivity;
import com.lannovel.android.selravo.ul.models.remote.smelisting.SmeListingRequest;
import com.lannovel.android.selravo.ul.models.remote.smelisting.SmeListingResponse;
import com.lannovel.android.selravo.ul.network.ApiManager;
import com.lannovel.android.selravo.ul.ui.components.widget.CompanyDetailsWidget;
import com.lannovel.android.selravo.ul.ui.components.widget.OtherServicesWidget;
import com.lannovel.android.selravo.ul.ui.components.widget.SafetyTipsComponent;
import com.lannovel.android.selravo.ul.ui.components.widget.SmeDetailsAndDescriptionWidget;

public class SmeListingDetailsActivity extends BaseActivity {

    public static final String TAG = LogUtils.makeLogTag("SmeListingDetailsActivity");
    public ViewPager viewPager;
    public CompanyDetailsWidget companyDetailsWidget;
    public SmeDetailsAndDescriptionWidget smeDetailsWidget;
    public OtherServicesWidget otherServicesWidget;
    public SafetyTipsComponent safetyTipsComponent;
    public boolean isSmeFreeUser;
    public String phoneNumber;
    public LinearLayout container;

    public boolean isFromDashBoard;
    public String serviceType;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131494336);

        viewPager = findViewById(2131302238);

        Toolbar toolbar = findViewById(2131301581);
        toolbar.setNavigationOnClickListener(new ErrorRetryListener(this, 0));

        container = findViewById(2131302115);

        companyDetailsWidget = findViewById(2131297502);
        smeDetailsWidget = findViewById(2131297501);
        otherServicesWidget = findViewById(2131299552);
        safetyTipsComponent = findViewById(2131300795);

        findViewById(2131297016).setOnClickListener(new ErrorRetryListener(this, 1));

        // Every extra is read inside this check, so an intent with no extras leaves all the fields
        // at their defaults.
        if (getIntent().getExtras() != null) {
            serviceType = getIntent().getExtras().getString("serviceType");
            phoneNumber = getIntent().getExtras().getString("phoneNumber");
            // Both flags default to false when their keys are absent.
            isSmeFreeUser = getIntent().getExtras().getBoolean("isSmeFreeUser", false);

            isFromDashBoard = getIntent().getExtras().getBoolean("isFromDashBoard", false);
            // getLong has no default here, so a missing "smeId" yields 0, and a request with smeId
            // 0 is still sent.
            long smeId = getIntent().getExtras().getLong("smeId");
            LogUtils.logDebug(TAG);
            SmeListingRequest smeListingRequest = new SmeListingRequest();
            smeListingRequest.setSmeId(smeId);
            // The request object is turned into a JSON string by the shared Gson instance, and
            // that string is sent as the body through ToStringRequestBodyConverter under the
            // application/json content type.
            String jsonRequest = GsonHelper.gson.toJson(smeListingRequest);

            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            // This is the same object as builder.requestBuilder, so settings made through either
            // name, such as the URL set below, end up on one request.
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.contentType = "application/json";
            builder.addHeaders = true;
            requestBuilder.method = Method.POST;
            builder.requestBuilder.url = ApiManager.buildUrl("/services/v1/sme/view/listing");
            builder.setBody(jsonRequest, new ToStringRequestBodyConverter<>());
            LannovelRequest lannovelRequest = new LannovelRequest(builder);
            lannovelRequest.execute(new ItemScrollListener(this), new GsonResponseBodyConverter<>(SmeListingResponse.class));

        }
    }
}
