/*
 * Sends a service search built from the launch extras and can open the results screen. onCreate
 * finishes at once when there is no network; otherwise it copies the extras into fields, and
 * buildSearchParams turns them into the shared requestParams map. It then fills the toolbar and
 * header and posts the map as JSON through sendSearch. The request kept in searchRequest is
 * cancelled in onDestroy, and a result for request code 600 with a phone number rewrites the map
 * and posts again. openShowResults opens ShowResultsV2Activity with a search id read from an error
 * response.
 */
package com.lannovel.selravo.instaconnect.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lannovel.R;
import com.lannovel.android.analytics.AnalyticsManager;
import com.lannovel.android.analytics.SessionManager;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.ChatManager;
import com.lannovel.education.util.AlertInfoCallback;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.android.selravo.ul.models.local.ConsumerDetails;
import com.lannovel.selravo.instaconnect.helpers.MyData;
import com.lannovel.selravo.instaconnect.models.ErrorResponse;
import com.lannovel.selravo.instaconnect.models.SearchResultResponse;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.selravo.utils.Utils;
import com.lannovel.utils.LogUtils;

import java.util.HashMap;

public class SearchProcessing extends BaseJsonActivity
{
    public static final int NO_VALUE = 0;
    
    /**
     * Ids read from the launch extras, where getLong gives 0 for a missing key; buildSearchParams
     * sends them as decimal strings, so 42 becomes "42".
     */
    public long serviceId;
    public long categoryId;
    public long subCategoryId;
    
    /**
     * Boxed, but filled from getLong, so it holds 0 rather than null when the extra is absent, and
     * buildSearchParams then leaves localityId out of the filter.
     */
    public Long localityId;
    public long cityId;
    public String city, subCategoryName;
    
    public int serviceMetaType;
    
    /**
     * Sent unchanged as the request's attributes entry; the serializable extra replaces this empty
     * map and is null when that key is missing.
     */
    public HashMap attributes = new HashMap();
    public String serviceName;
    public String serviceNeedTimeDays;
    public String searchLocality;
    public String phoneNumber;
    /**
     * Kept so onDestroy can cancel it; each sendSearch replaces it.
     */
    public LannovelRequest searchRequest;
    public Intent pendingIntent;
    /**
     * Final, so every buildSearchParams call fills this same map and every sendSearch reads it;
     * put overwrites keys, so a rebuild updates values, while a key set by an earlier build stays
     * even if a later build skips it.
     */
    public final HashMap requestParams = new HashMap();
    public MyData consumerData;
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_processing_activity_v2);
        
        consumerData = MyData.getInstance(getApplicationContext());
        
        // Without a network nothing is built or sent, and the return stops onCreate before any
        // view is bound.
        if (!com.lannovel.old.utils.Utils.isNetworkAvailable(getApplicationContext())) {
            LogUtils.debug("SearchProcessing");
            finish();
            return;
        }
        
        if (this.getIntent().getExtras() != null)
        {
            // Defaults to 1 when the extra is missing.
            serviceMetaType = this.getIntent().getIntExtra("service_metatype", 1);
            serviceName = this.getIntent().getExtras().getString("serviceName");
            searchLocality = this.getIntent().getExtras().getString("searchLocality");
            phoneNumber = this.getIntent().getExtras().getString("phoneNumber");
            
            categoryId = this.getIntent().getExtras().getLong("catId");
            subCategoryId = this.getIntent().getExtras().getLong("subCatId");
            subCategoryName = this.getIntent().getExtras().getString("subCatName");
            serviceId = this.getIntent().getExtras().getLong("serviceId");
            
            attributes = (HashMap) this.getIntent().getExtras().getSerializable("attributes");
            localityId = this.getIntent().getExtras().getLong("localityId");
            city = this.getIntent().getExtras().getString("city");
            cityId = this.getIntent().getExtras().getLong("cityId");
            
            serviceNeedTimeDays = this.getIntent().getExtras().getString("serviceNeedTimeDays");
            
            // Runs only when extras exist; without them requestParams is still empty when
            // sendSearch runs below.
            buildSearchParams();
        }
        
        TextView serviceTextView;
        TextView TextViewIn;
        Toolbar mToolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        serviceTextView = (TextView) this.findViewById(R.id.tv_taskName);
        TextViewIn = (TextView) this.findViewById(R.id.subservice_and_location);
        setSupportActionBar(mToolbar);
        
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        
        serviceTextView.setText(serviceName);
        
        TextViewIn.setText("In " + city);

        // Posts the parameters built above, and the reply goes to the callback created in
        // sendSearch.
        sendSearch();

        // Sets analytics custom dimensions from the ids and names, sending a null name as an empty
        // string.
        GATracker.setCustomDimension(30, ServicesHelper.toIdString(serviceId));
        GATracker.setCustomDimension(29, serviceName != null ? serviceName : "");
        GATracker.setCustomDimension(28, ServicesHelper.toIdString(subCategoryId));
        GATracker.setCustomDimension(3, subCategoryName != null ? subCategoryName : "");
        
        String subCat = ServicesHelper.toIdString(subCategoryId);
        String category = String.valueOf(categoryId);
        String service = String.valueOf(serviceId);
        String cityId = String.valueOf(this.cityId);
        
        GATracker.trackScreen("SVC_QC_summaryOfSearchPage");
    }
    
    public final void buildSearchParams()
    {
        // The jwt entry is added only when a non-empty token is stored.
        if (!TextUtils.isEmpty(ServicePreference.getInstance(getApplicationContext()).getJwtToken()))
        {
            this.requestParams.put("jwt", ServicePreference.getInstance(getApplicationContext()).getJwtToken());
        }
        
        // The stored user id must parse as a long, or Long.parseLong throws NumberFormatException;
        // the parse-and-append normalises it, so "0071" is sent as "71".
        if (!TextUtils.isEmpty(MyData.getInstance(getApplicationContext()).getUserId()))
        {
            this.requestParams.put("consumerId", Long.parseLong(consumerData.getUserId()) + "");
        }
        
        this.requestParams.put("catId", categoryId + "");
        this.requestParams.put("subCatId", subCategoryId + "");
        this.requestParams.put("serviceId", serviceId + "");
        
        // Nested map that serializes as a JSON object: localityId keeps its Long type while cityId
        // is a string, e.g. {localityId=5, cityId="3"}.
        HashMap<String, Object> filter = new HashMap<String, Object>();
        if (localityId != null && localityId.longValue() != 0)
        {
            filter.put("localityId", localityId);
        }
        filter.put("cityId", cityId + "");
        
        this.requestParams.put("filter", filter);
        this.requestParams.put("attributes", attributes);
        this.requestParams.put("consumerVersion", 562);
        ChatHelper.getInstance();
        this.requestParams.put("receiverJid", ChatManager.getInstance(getApplicationContext()).getOwnerJid());
        
        // A non-empty phone number is sent as a long, so it must contain only digits with an
        // optional sign, e.g. "9876543210" gives 9876543210L.
        if (!TextUtils.isEmpty(phoneNumber))
        {
            this.requestParams.put("phoneNumber", Long.parseLong(phoneNumber));
        }
        
        ConsumerDetails consumer = Utils.getConsumerDetails(getApplicationContext());
        // Email is added only when consumer details exist and hold a non-empty address.
        if ((consumer != null) && (!TextUtils.isEmpty(consumer.getConsumerEmail())))
        {
            this.requestParams.put("emailId", consumer.getConsumerEmail());
        }
        
        // UTM source, medium and campaign come from application-scope session values, and are
        // added only when the analytics manager has a session manager.
        if (AnalyticsManager.getInstance(this).sessionManager != null)
        {
            SessionManager.Scope appSession = SessionManager.Scope.APPLICATION;
            appSession.getValue("utm_source");
            LogUtils.debug("SearchProcessing");
            appSession.getValue("utm_medium");
            LogUtils.debug("SearchProcessing");
            appSession.getValue("utm_campaign");
            LogUtils.debug("SearchProcessing");
            
            this.requestParams.put("source", appSession.getValue("utm_source"));
            this.requestParams.put("medium", appSession.getValue("utm_medium"));
            this.requestParams.put("campaign", appSession.getValue("utm_campaign"));
        }
        
        this.requestParams.put("captureSource", "Instaconnect");
        this.requestParams.put("channel", "android");
        
        // Added even when null, because HashMap accepts null values.
        this.requestParams.put("serviceNeedTimeDays", serviceNeedTimeDays);
    }
    
    /**
     * Needs a non-null response with a non-null error; an empty controlData gives searchId 0,
     * otherwise the id is parsed, so "1207" gives 1207L.
     */
    public final void openShowResults(ErrorResponse response)
    {
        Intent intent = new Intent(SearchProcessing.this, ShowResultsV2Activity.class);
        intent.putExtra("schedule_enable", true);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("searchId",
                (!TextUtils.isEmpty(response.error.controlData) ? Long
                        .parseLong(response.error.controlData) : 0L));
        intent.putExtra("searchLocality", searchLocality);
        startActivity(intent);
    }
    
    /** Sends the search with the current requestParams. */
    private void sendSearch()
    {
        final HashMap requestParams = this.requestParams;

        // Builds a JSON POST with default headers; the Gson converter serializes the shared map as
        // the body, and the reply is parsed into SearchResultResponse and passed to an
        // AlertInfoCallback bound to this activity.
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.contentType = "application/json";
        final GsonRequestBodyConverter requestBodyConverter = new GsonRequestBodyConverter();
        builder.addDefaultHeaders = true;
        builder.requestBuilder.method = Method.POST;
        String url = "https://api.services.example".concat("/services/v1/qc/app/connect");
        builder.requestBuilder.url = url;
        builder.setBody(requestParams, requestBodyConverter);
        // Stored before execute so onDestroy can cancel a request still in flight.
        searchRequest = new LannovelRequest(builder);
        searchRequest.execute(
                new AlertInfoCallback(this, 21),
                new GsonResponseBodyConverter<>(SearchResultResponse.class)
        );
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // Only request code 600 is handled here; every other code goes straight to the superclass.
        if (requestCode == 600)
        {
            if (resultCode == RESULT_OK)
            {
                // An OK result is assumed to carry extras; a non-empty number is stored, the map
                // rebuilt so its phoneNumber entry is overwritten, and the search posted again.
                String phoneNumber = data.getExtras().getString(
                        "param_phone_number");
                if (!TextUtils.isEmpty(phoneNumber))
                {
                    this.phoneNumber = phoneNumber;
                    buildSearchParams();
                    
                    sendSearch();
                }
                else
                {
                    // An empty number, like a non-OK result, closes the screen without another
                    // search.
                    finish();
                }
            }
            else 
            {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy()
    {
        // The request is null when onCreate returned early for lack of network, so cancel runs
        // only if one was created.
        if (null != searchRequest) {
            searchRequest.cancel();
        }
        super.onDestroy();
    }
}
