/*
 * Backs the on-road price screen. Creation calls refreshUiNow and asks NewCarsRestHelper for
 * values under responseKey cityId; fetchCities logs an analytics event and asks for responseKey
 * city. fetchOnRoadPrice queries the getOnRoadPrice endpoint with the selected brand, model,
 * variant and city. Results come back through listener objects built around this activity, which
 * can reach its public fields. The value lookups are handed requestTag, the price request is
 * tagged with CNBRestHelper.requestTag, and onDestroy cancels both.
 */
package com.lannovel.cars.newcars.activity;

import helpers.ViewInflater;

import carlisteners.SelectionChangeListener;
import carlisteners.ContactClickListener;
import carlisteners.RoleListener;

import responsecallbacks.FeedbackCallback;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.newcars.models.onroadpricevalue.OnRoadPriceValueResponse;
import com.lannovel.cars.newcars.newcars_rest.NewCarsRestHelper;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.HashMap;

public class OnRoadPriceActivity extends BaseActivity {
    public final String imageBaseUrl = "https://img.classifieds.example/images/Car/images/new_cars/";
    public final String imageSuffix = "/1_nr.jpg";
    public TextView tvCityLabel, tvVariantLabel;
    public EditText etBrand, etModel, etVariantInput;
    public SpinnerCustom spCity;
    public TextView tvExShowroom, tvRto, tvInsurance, tvOtherCharges, tvTotalOnRoad;
    public TextInputLayout tilBrand, tilModel;
    public String[] cityOptions, brandOptions, modelOptions, variantOptions;
    public AlertDialog dialogCity, dialogBrand, dialogModel;
    public LannovelImageView ivCarImage;
    public String brand, model, variant;
    public LannovelGAPropertiesModel gaProperties;
    public long cityId;
    public String cityName;
    public String searchText = "";
    public final Object requestTag = new Object();
    public LinearLayout layoutCity, layoutPriceBreakup, layoutVariant;
    public CardView cvPriceCard;

    /**
     * Differs from the lookup in onCreate only in the responseKey (city rather than cityId) and in
     * the listener's second argument (1 rather than 0); both lookups are handed requestTag.
     */
    public final void fetchCities() {
        getApplicationContext();
        GATracker.trackEvent("quikrcars", "select_city", "onroadprice");

        HashMap<String, String> params = new HashMap<>();
        params.put("responseKey", "city");
        NewCarsRestHelper.fetchValues(params, new ContactClickListener(this, 1), requestTag);
    }

    /**
     * Created as a field initializer, so it exists as soon as the activity object does, before
     * onCreate runs.
     */
    public final SelectionChangeListener cityResponseListener = new SelectionChangeListener(this);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_road_price);

        // refreshUiNow runs before the cityId lookup is sent, and both happen while holding this
        // activity's monitor.
        synchronized (this) {
            refreshUiNow();
            HashMap<String, String> params = new HashMap<>();
            params.put("responseKey", "cityId");
            NewCarsRestHelper.fetchValues(params, new ContactClickListener(this, 0), requestTag);
        }
        gaProperties = new LannovelGAPropertiesModel();
        float versionName = LannovelApplication.density;
        String.valueOf(UserUtils.getUserId());
        UserUtils.getCookieId();


        HashMap<String, Object> map = new HashMap<>();
        map.put("catname", "cars-bikes");
        map.put("subcatname", "new-cars");
        map.put("flow", "new");


        getApplicationContext();
        GATracker.CODE code = GATracker.CODE.TUTORIAL_SEARCH;
        HashMap eventParams = GATracker.eventParams;

    }

    @Override
    public final void onDestroy() {
        // requestTag was handed to the value lookups, while fetchOnRoadPrice tags its request with
        // CNBRestHelper.requestTag; CNBRestHelper.cancelRequests is therefore called as well, and
        // both calls run before super.onDestroy.
        LannovelNetwork.getInstance().cancel(requestTag);
        CNBRestHelper.cancelRequests();
        super.onDestroy();
    }

    /**
     * Brand and model are always put into the query, even when null, but variant is added only
     * when it is neither null nor empty. cityId is the field as a decimal string ("0" if never
     * set) and goes with params through ViewInflater.putAndCreateBuilder, which returns the
     * builder configured below. The parsed OnRoadPriceValueResponse reaches a FeedbackCallback
     * wrapping a RoleListener, with code 8.
     */
    public final void fetchOnRoadPrice() {
        String brand = this.brand;
        String model = this.model;
        String variant = this.variant;
        String cityId = String.valueOf(this.cityId);
        RoleListener listener = new RoleListener(this);

        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Lannovel-Client", "AndroidApp");
        params.put("brand", brand);
        params.put("model", model);
        if (!TextUtils.isEmpty(variant))
            params.put("variant", variant);
        LannovelRequest.Builder builder = ViewInflater.putAndCreateBuilder("cityId", cityId, params);
        builder.request.method = Method.GET;
        builder.request.url = Utils.buildUrl("https://api.classifieds.example/cnb/newcars/getOnRoadPrice", params);
        builder.tracingEnabled = true;
        builder.addHeaders(headers);
        builder.tag = CNBRestHelper.requestTag;
        builder.cacheResponse = true;

        new LannovelRequest(builder)
                .execute(new FeedbackCallback(listener, 8), new GsonResponseBodyConverter<>(OnRoadPriceValueResponse.class));
    }


}
