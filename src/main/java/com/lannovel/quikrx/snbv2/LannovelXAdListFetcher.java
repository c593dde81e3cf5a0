/*
 * Builds and sends the paged product-listing request for browse screens. fetchAds takes the
 * deeplink from the incoming bundle, or keeps the one already held, and maps it to a category id.
 * It writes that id and the parsed filter data back into the caller's bundle. It then builds a
 * JSON body with paging, language, filters, sort and facet names, and POSTs it, handing the
 * response to a CategoryCallback built with this fetcher and the category id. fetchStatus blocks
 * overlapping requests, and the last body sent serves as the fetch key.
 */
package com.lannovel.quikrx.snbv2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.BaseActivity;
import com.lannovel.quikrx.Constants;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.AdListFetcher;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.CategoryCallback;
import util.AddressTextSetter;

public class LannovelXAdListFetcher implements AdListFetcher {

    /**
     * Once this is STATUS_INPROGRESS, no method in this class changes it again. Any later fetch
     * therefore depends on other code resetting this public field.
     */
    public AdListFetcher.FetchStatus fetchStatus;
    public BaseActivity activity;
    public LannovelNetworkRequest.Callback callback;
    /**
     * Sent as "from" in the request body. onFetchSuccess resets it to 0, and nothing in this class
     * advances it.
     */
    public int offset;
    /**
     * Overwritten only when the bundle carries a deeplink. Otherwise the value from the factory or
     * an earlier call is reused.
     */
    public String deeplink;

    /**
     * Body of the most recent request, or null if building the JSON threw.
     */
    public String requestBody;
    @Override
    public final String getFetchKey()
    {
        return requestBody;
    }

    /**
     * Returns false without doing anything while a request is in flight. Otherwise it starts the
     * fetch right away and returns true.
     */
    @Override
    public final boolean canFetch(Bundle bundle)
    {
        if (fetchStatus == AdListFetcher.FetchStatus.STATUS_INPROGRESS) {
            return false;
        }
        fetchAds(bundle);
        return true;
    }

    @Override
    public final Bundle getRequestParams()
    {
        return new Bundle();
    }

    @Override
    public final void onFetchError(int i, String s)
    {
    }

    /**
     * Restarts from the first page, with offset 0, using the bundle passed in.
     */
    @Override
    public final void onFetchSuccess(Bundle bundle)
    {
        offset = 0;
        fetchAds(bundle);
    }

    @Override
    public final void onFetchStarted(Bundle bundle)
    {
    }

    public final void fetchAds(Bundle bundle) {
        if (fetchStatus == AdListFetcher.FetchStatus.STATUS_INPROGRESS) {
            return;
        }
        fetchStatus = AdListFetcher.FetchStatus.STATUS_INIT;

        // Each nested level is checked before it is read. If any level is missing, the deeplink
        // held from before is kept.
        if (bundle != null && bundle.getBundle("query_bundle") != null && bundle.getBundle("query_bundle").containsKey("params") && bundle.getBundle("query_bundle").getBundle("params").containsKey("deeplink"))
        {
            deeplink = bundle.getBundle("query_bundle").getBundle("params").getString("deeplink");
        }

        // The first matching substring wins, so "/certified/accessories" yields 64. Any non-empty
        // deeplink matching none of the three also falls through to 58.
        String categoryId;
        if (TextUtils.isEmpty(deeplink)) {
            categoryId = "0";
        } else if (deeplink.contains("/certified")) {
            categoryId = "64";
        } else if (deeplink.contains("/accessories")) {
            categoryId = "66";
        } else if (deeplink.contains("/exchange")) {
            categoryId = "58";
        } else {
            categoryId = "58";
        }

        // Parsing cannot fail here, because every branch above assigns a numeric literal.
        long catId = Long.valueOf(categoryId);
        // Missing query_bundle and params bundles are created, so catId is always written into the
        // caller's own bundle, which is changed in place.
        if (bundle != null) {
            Bundle queryBundle = bundle.getBundle("query_bundle");
            if (queryBundle == null)
            {
                Bundle bundle1 = new Bundle();
                queryBundle = bundle1;
                bundle.putBundle("query_bundle", bundle1);
            }
            Bundle params = queryBundle.getBundle("params");
            if (params == null)
            {
                Bundle queryBundle1 = new Bundle();
                params = queryBundle1;
                queryBundle.putBundle("params", params);
            }
            params.putLong("catId", catId);
        }

        String shopBy = "";
        if (!TextUtils.isEmpty(deeplink) && deeplink.contains("shopBy")) {
            shopBy = Uri.parse(deeplink).getQueryParameter("shopBy");
        }

        if (bundle != null) {
            Bundle filterBundle = bundle.getBundle("filter_bundle");
            if (filterBundle != null) {
                String filterResultString = filterBundle.getString("filter_result", "");
                if (!TextUtils.isEmpty(filterResultString)) {
                    Bundle filterData = new Bundle();
                    // Each attribute in filter_result becomes one entry in filterData, with a key
                    // built from the prefix attr_ and the attribute's identifier.
                    JsonObject jsonObject = (JsonObject) CommonHelpers.fromJson(JsonObject.class, filterResultString);
                    for (JsonElement attributeElement : JsonHelper.getJsonArray(jsonObject, "attributes")) {
                        JsonObject attributeObject = attributeElement.getAsJsonObject();
                        String identifier = JsonHelper.getString(attributeObject, "identifier", "");
                        String type = JsonHelper.getString(attributeObject, "type", "");

                        ArrayList<String> values;
                        String joined;
                        // Seekbar types store their selected range as "low,high". For example, low
                        // 5000 and high 20000 give "5000,20000", and missing endpoints give ",".
                        // Other types join their values, so ["Red","Blue"] gives "Red,Blue".
                        if (!"EditableSeekbar".equalsIgnoreCase(type) && !"Seekbar".equalsIgnoreCase(type)) {
                            values = JsonHelper.getValues(attributeObject);
                            joined = TextUtils.join(",", values);
                            filterData.putString(AddressTextSetter.concat("attr_", identifier), joined);
                        } else {
                            JsonObject selectedEndPointsObject = JsonHelper.getJsonObject(attributeObject, "selectedEndPoints");
                            String low = JsonHelper.getString(selectedEndPointsObject, "low", "");
                            String high = JsonHelper.getString(selectedEndPointsObject, "high", "");
                            joined = low + "," + high;
                            filterData.putString(AddressTextSetter.concat("attr_", identifier), joined);
                        }
                    }
                    // filter_data is stored before the bundle is handed to the filter and sort
                    // helpers below.
                    filterBundle.putBundle("filter_data", filterData);
                }
            }
        }

        // Stays null if a JSONException is thrown, and that null is then stored as the fetch key
        // and used as the request body.
        String requestBody = null;

        int from = offset;
        try {
            JSONObject jSONObject = new JSONObject();
            // Reference comparison matches here because categoryId was assigned from these same
            // string literals, which Java interns. "66" sends only parent_cat_id "66". "58" sends
            // an empty category_id plus parent_cat_id 57. "0" and "64" send only category_id.
            if (categoryId == "66") {
                jSONObject.put("parent_cat_id", categoryId);
            } else if (categoryId == "58") {
                jSONObject.put("category_id", "");
                jSONObject.put("parent_cat_id", 57);
            } else {
                jSONObject.put("category_id", categoryId);
            }
            jSONObject.put("shopBy", shopBy);
            jSONObject.put("caller", "BROWSE");
            jSONObject.put("source", "Mobile");
            jSONObject.put("from", from);
            // size is from plus 40. Offset 0 sends from 0 and size 40; offset 40 sends from 40 and
            // size 80.
            from += 40;
            jSONObject.put("size", from);

            int constant = Constants.LANGUAGE_ID;
            jSONObject.put("lang", "english".toLowerCase());

            // The filters and sort keys are added only when the helpers return non-null objects.
            JSONObject jSONObject2 = LannovelXHelper.buildFilterJson(bundle);
            if (jSONObject2 != null) {
                jSONObject.put("filters", jSONObject2);
            }

            JSONObject jSONObject3 = LannovelXHelper.buildSortJson(activity, bundle);
            if (jSONObject3 != null) {
                jSONObject.put("sort", jSONObject3);
            }

            // Fixed mapping from each facet name in the response to the field name sent for it. It
            // is the same on every request.
            JSONObject jSONObject4 = new JSONObject();
            jSONObject4.put("brand_name", "attr_brand_name_value");
            jSONObject4.put("model", "attr_model_name_value");
            jSONObject4.put("operating_system", "attr_operating_system_value");
            jSONObject4.put("no_of_sims", "attr_no_of_sims_value");
            jSONObject4.put("screen_size", "attr_screen_size_value");
            jSONObject4.put("primary_camera", "attr_primary_camera_value");
            jSONObject4.put("ram", "attr_ram_value");
            jSONObject4.put("processor", "attr_processor_value");
            jSONObject4.put("price", "Price");
            jSONObject4.put("condition", "attr_product_type");
            jSONObject.put("facets", jSONObject4);


            // Runs last, so anything it adds to the body is included in the serialized string.
            LannovelXHelper.applySubcategoryFilter(bundle, jSONObject);
            requestBody = jSONObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.requestBody = requestBody;

        // Basic headers and params are appended, with the activity used as the request context.
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.url = "https://api.lannovel.com/categoryproducts";
        requestBuilder.method = Method.POST;
        builder.appendBasicHeaders = true;
        builder.context = activity;
        builder.appendBasicParams = true;
        requestBuilder.contentType = "application/json";
        requestBuilder.setBody(this.requestBody, new ToStringRequestBodyConverter<>());

        // The status is marked in progress only after execute is called. CategoryCallback receives
        // this fetcher and the category id chosen above.
        new LannovelRequest(builder).execute(new CategoryCallback(this, categoryId), new ToStringResponseBodyConverter());
        fetchStatus = AdListFetcher.FetchStatus.STATUS_INPROGRESS;
    }

}
