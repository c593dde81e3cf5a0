/*
 * Shows new-car linkage results inside the search list by posting a JSON search built from the
 * current filter attributes. search stores the attributes, sets source to vap and sends the body
 * from getAttrParams. The reply is parsed into NewCarsSnbResponse and handed to a FeedbackCallback
 * built with this widget and the code 23. getAttrParams picks one primary filter, checking fuel
 * type, car type, brand, model and price in that order, and records the chosen value in one of the
 * string fields. filterAttributes must be set, through search, before getAttrParams runs.
 */
package com.lannovel.cars.snbv2.linkages;

import callbacks.FeedbackCallback;
import helpers.BundleBuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.cars.newcars.snb.model.NewCarsSnbResponse;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class InContentLinkageWidget extends RelativeLayout
{
    public FormAttributes filterAttributes;
    public List items;

    public final Context context;
    public final LinearLayout listLayout;
    public final View rootView;
    /**
     * These fields are filled by getAttrParams with the first selected value of the matched
     * filter; nothing in this class resets them, so they keep the last value across searches.
     */
    public String source = "";
    public String brandName = "";
    public String minPrice = "";
    public String modelName = "";
    public String fuelType = "";
    public String bodyType = "";

    public InContentLinkageWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        new ArrayList<>();
        // The layout is inflated without a parent and then added as the only child, so its XML
        // root's layout params are not applied.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.linkage_in_content_layout, null);
        listLayout = (LinearLayout) rootView.findViewById(R.id.container);
        addView(rootView);
    }

    public void search(FormAttributes attributes)
    {
        this.filterAttributes = attributes;
        this.source = "vap";
        // The request is a POST with a JSON body, and the builder appends basic headers and params
        // on top of the client header.
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Method method = Method.POST;
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = method;
        requestBuilder.contentType = "application/json";
        requestBuilder.url = "https://api.marketplace.example/cnb/newcars/v2/search";
        builder.addHeaders(getRequestHeaders());
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        String body = getRequestParams().toString();
        ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<>();
        // The body string is attached with a to-string converter, and the reply is parsed by Gson
        // into NewCarsSnbResponse before it reaches the FeedbackCallback.
        com.google.android.gms.measurement.internal.CommonHelpers.buildWithBody(builder.requestBuilder, body, converter, builder)
                .execute(new FeedbackCallback(this, 23), new GsonResponseBodyConverter<>(NewCarsSnbResponse.class));
    }

    private Map<String, String> getRequestHeaders() {
        Map<String, String> headers = BundleBuilder.mapOf("X-Lannovel-Client", "cars.a");
        return headers;
    }

    private JSONObject getRequestParams() {
        JSONObject mainObj = getAttrParams();
        return mainObj;
    }

    public JSONObject getAttrParams() {
        JSONObject mainObj = new JSONObject();
        try {
            JSONObject filters = new JSONObject();
            JSONObject priceObj = new JSONObject();
            JSONObject sortObj = new JSONObject();
            // Results are always sorted by model_popularity, ascending.
            sortObj.put("model_popularity","asc");
            String lowPrice = "";
            String maxPrice = "";
            String infinity = "";
            mainObj.put("keyword","");
            // If filterAttributes is null this line throws; the exception is caught below, and the
            // body then holds only the empty keyword.
            Map<String, JsonObject> mFormMap = getFilterBundle().toMapOfAttributes();
            // Only the first matching key in this chain is used, so with both Fuel_Type and
            // Brand_name applied, only the fuel type shapes the request.
            if(mFormMap.containsKey("Fuel_Type")) {
                JsonObject o = mFormMap.get("Fuel_Type");
                List fueltype = JsonHelper.getValues(o);
                // Only the first selected value is sent, e.g. values [Diesel, Petrol] send Diesel;
                // an empty value list throws, and the caught exception leaves the body without
                // filters, from, size and sort.
                fuelType = (String) fueltype.get(0);
                if(mFormMap.containsKey("Price")) {
                    o = mFormMap.get("Price");
                    JsonObject selectedEndPointsObject = JsonHelper.getJsonObject(o, "selectedEndPoints");
                    lowPrice = JsonHelper.getString(selectedEndPointsObject, "low", "");
                    maxPrice = JsonHelper.getString(selectedEndPointsObject, "high", "");
                    infinity = JsonHelper.getString(selectedEndPointsObject, "infinity", "");

                    priceObj.put("minPrice", lowPrice);
                    priceObj.put("maxPrice", maxPrice);
                    // A price range is sent only when infinity is the text false, and then the
                    // fuel type is left out of filters, e.g. low 500000, high 1000000, infinity
                    // false gives price {minPrice "500000", maxPrice "1000000"} and empty filters.
                    // Any other infinity value, including the empty default, drops the price and
                    // sends the fuel type filter instead.
                    if(infinity.equalsIgnoreCase("false")) {
                        mainObj.put("price", priceObj);
                    } else {
                        filters.put("primary_fuel_type", fuelType);
                    }
                } else {
                    filters.put("primary_fuel_type", fuelType);
                }
            } else if (mFormMap.containsKey("Car_Type")){
                JsonObject o = mFormMap.get("Car_Type");
                List bodytype = JsonHelper.getValues(o);
                bodyType = (String) bodytype.get(0);
                if(mFormMap.containsKey("Price")) {
                    o = mFormMap.get("Price");
                    JsonObject selectedEndPointsObject = JsonHelper.getJsonObject(o, "selectedEndPoints");
                    lowPrice = JsonHelper.getString(selectedEndPointsObject, "low", "");
                    maxPrice = JsonHelper.getString(selectedEndPointsObject, "high", "");
                    infinity = JsonHelper.getString(selectedEndPointsObject, "infinity", "");

                    priceObj.put("minPrice", lowPrice);
                    priceObj.put("maxPrice", maxPrice);
                    if(infinity.equalsIgnoreCase("false")) {
                        mainObj.put("price", priceObj);
                    } else {
                        filters.put("body_style", bodyType);
                    }
                } else {
                    filters.put("body_style", bodyType);
                }
            } else if(mFormMap.containsKey("Brand_name")) {
                JsonObject o = mFormMap.get("Brand_name");
                List brandname =  JsonHelper.getValues(o);
                brandName = (String) brandname.get(0);
                if(mFormMap.containsKey("Price")) {
                    o = mFormMap.get("Price");
                    JsonObject selectedEndPointsObject = JsonHelper.getJsonObject(o, "selectedEndPoints");
                    lowPrice = JsonHelper.getString(selectedEndPointsObject, "low", "");
                    maxPrice = JsonHelper.getString(selectedEndPointsObject, "high", "");
                    infinity = JsonHelper.getString(selectedEndPointsObject, "infinity", "");

                    priceObj.put("minPrice", lowPrice);
                    priceObj.put("maxPrice", maxPrice);
                    if(infinity.equalsIgnoreCase("false")) {
                        mainObj.put("price", priceObj);
                        // Only the brand branch records minPrice, and only when the price range is
                        // sent.
                        minPrice = lowPrice;
                    } else {
                        filters.put("car_make", brandName);
                    }
                } else {
                    filters.put("car_make", brandName);
                }
            } else if(mFormMap.containsKey("Model")) {
                JsonObject o = mFormMap.get("Model");
                List model =  JsonHelper.getValues(o);
                modelName = (String) model.get(0);
                if(mFormMap.containsKey("Price")) {
                    o = mFormMap.get("Price");
                    JsonObject selectedEndPointsObject = JsonHelper.getJsonObject(o, "selectedEndPoints");
                    lowPrice = JsonHelper.getString(selectedEndPointsObject, "low", "");
                    maxPrice = JsonHelper.getString(selectedEndPointsObject, "high", "");
                    infinity = JsonHelper.getString(selectedEndPointsObject, "infinity", "");

                    priceObj.put("minPrice", lowPrice);
                    priceObj.put("maxPrice", maxPrice);
                    if(infinity.equalsIgnoreCase("false")) {
                        mainObj.put("price", priceObj);
                    } else {
                        filters.put("car_model", modelName);
                    }
                } else {
                    filters.put("car_model", modelName);
                }
            } else if(mFormMap.containsKey("Price")) {
                JsonObject o = mFormMap.get("Price");
                JsonObject selectedEndPointsObject = JsonHelper.getJsonObject(o, "selectedEndPoints");
                lowPrice = JsonHelper.getString(selectedEndPointsObject, "low", "");
                maxPrice = JsonHelper.getString(selectedEndPointsObject, "high", "");
                priceObj.put("minPrice", lowPrice);
                priceObj.put("maxPrice", maxPrice);
                mainObj.put("price", priceObj);
            }
            mainObj.put("filters", filters);
            // The search asks for four results starting at offset 0.
            mainObj.put("from", 0);
            mainObj.put("size", 4);
            mainObj.put("sort",sortObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainObj;
    }

    public FormAttributes getFilterBundle() {
        return filterAttributes;
    }

}
