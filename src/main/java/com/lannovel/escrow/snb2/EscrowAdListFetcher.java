/*
 * Builds the request body for the escrow ad listing by adding a Show_Ads_From filter to the
 * inherited request JSON when the user's city and the searched subcategory qualify. Eligibility
 * comes from comma-separated lists kept in shared preferences, where a value of "1" means every
 * city or subcategory qualifies. buildRequestBody sets the flag fields from those lists, picks a
 * filter value, and passes it to addShowAdsFilter. addShowAdsFilter either rewrites the
 * Show_Ads_From entry inside an existing filterAttribute object or creates one. The JSON is
 * serialized into the "body" entry only after every change has been made.
 */
package com.lannovel.escrow.snb2;

import helpers.ViewInflater;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.User;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalAdListFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EscrowAdListFetcher extends HorizontalAdListFetcher {
    /**
     * City eligibility flags. buildRequestBody recomputes all four on every call, before any of
     * them is read.
     */
    public boolean isMultiCity;
    public boolean isMxnCity;

    public boolean isMultiCityCluster1;
    public boolean isMultiCityCluster2;

    /**
     * Subcategory eligibility flags. They are assigned only when the query bundle has a nested
     * params bundle, so otherwise they keep the values from an earlier call.
     */
    public boolean hasSubcatMultiCity;
    public boolean hasSubcatCluster1Category;
    public boolean hasSubcatCluster2Category;

    @Override
    public final HashMap buildRequestBody() {
        // Everything below adds to requestJson, and the result reaches the returned map only
        // through the "body" entry written at the end.
        HashMap params = super.buildRequestBody();

        Bundle queryBundle = attributes.getBundle("query_bundle");

        User user = LannovelApplication.user;
        // Each list check follows the same rule: empty or missing gives false, "1" gives true, and
        // otherwise the value is split on commas and compared exactly against the string form of
        // the user's city id. For example, "12,45" with city 45 gives true, but "12, 45" does not,
        // because the space is kept.
        String mxnCities = SharedPreferenceManager.getString(LannovelApplication.context, "sEscrowMXNCities", null);
        if (TextUtils.isEmpty(mxnCities)) {
            isMxnCity = false;
        } else if (mxnCities.equalsIgnoreCase("1")) {
            isMxnCity = true;
        } else {
            String[] mxnCitiesArray = mxnCities.split(",");
            List<String> mxnCitiesList = new ArrayList<>(Arrays.asList(mxnCitiesArray));
            String lcityId = ViewInflater.concat(user._lCityId, "");
            isMxnCity = !TextUtils.isEmpty(lcityId) && mxnCitiesList.contains(lcityId);
        }

        String multiCities = SharedPreferenceManager.getString(LannovelApplication.context, "escrowMultiCities", null);
        if (TextUtils.isEmpty(multiCities)) {
            isMultiCity = false;
        } else if (multiCities.equalsIgnoreCase("1")) {
            isMultiCity = true;
        } else {
            String[] multiCitiesArray = multiCities.split(",");
            List<String> multiCitiesList = new ArrayList<>(Arrays.asList(multiCitiesArray));
            String lcityId = ViewInflater.concat(user._lCityId, "");
            isMultiCity = !TextUtils.isEmpty(lcityId) && multiCitiesList.contains(lcityId);
        }

        String multiCitiesCluster1 = SharedPreferenceManager.getString(LannovelApplication.context, "sEscrowMultiCitiesCluster1", null);
        if (TextUtils.isEmpty(multiCitiesCluster1)) {
            isMultiCityCluster1 = false;
        } else if (multiCitiesCluster1.equalsIgnoreCase("1")) {
            isMultiCityCluster1 = true;
        } else {
            String[] multiCitiesArray = multiCitiesCluster1.split(",");
            List<String> multiCitiesList = new ArrayList<>(Arrays.asList(multiCitiesArray));
            String lcityId = ViewInflater.concat(user._lCityId, "");
            isMultiCityCluster1 = !TextUtils.isEmpty(lcityId) && multiCitiesList.contains(lcityId);
        }

        String multiCitiesCluster2 = SharedPreferenceManager.getString(LannovelApplication.context, "sEscrowMultiCitiesCluster2", null);
        if (TextUtils.isEmpty(multiCitiesCluster2)) {
            isMultiCityCluster2 = false;
        } else if (multiCitiesCluster2.equalsIgnoreCase("1")) {
            isMultiCityCluster2 = true;
        } else {
            String[] multiCitiesArray = multiCitiesCluster2.split(",");
            List<String> multiCitiesList = new ArrayList<>(Arrays.asList(multiCitiesArray));
            String lcityId = ViewInflater.concat(user._lCityId, "");
            isMultiCityCluster2 = !TextUtils.isEmpty(lcityId) && multiCitiesList.contains(lcityId);
        }

        // The dealId property is added only when the key is present and its value is not empty.
        if (queryBundle != null && queryBundle.containsKey("dealId")) {
            String dealId = queryBundle.getString("dealId", "");
            if (!TextUtils.isEmpty(dealId)) {
                requestJson.addProperty("dealId", dealId);
            }
        }

        // The subcategory checks and every Show_Ads_From decision happen only inside this block.
        if ((queryBundle != null && queryBundle.getBundle("params") != null && !TextUtils.isEmpty(Long.toString(queryBundle.getLong("subcatid"))))) {
            long subcatid = queryBundle.getLong("subcatid");
            // Multi city eligibility
            String multiCitiesSubCategories = SharedPreferenceManager.getString(LannovelApplication.context, "sEscrowMultiCitiesCategories", null);
            if (TextUtils.isEmpty(multiCitiesSubCategories)) {
                hasSubcatMultiCity = false;
            } else if (multiCitiesSubCategories.equalsIgnoreCase("1")) {
                hasSubcatMultiCity = true;
            } else {
                String[] multiCitiesArray = multiCitiesSubCategories.split(",");
                List<String> multiSubCatList = new ArrayList<>(Arrays.asList(multiCitiesArray));
                String subcatId = ViewInflater.concat(subcatid, "");
                hasSubcatMultiCity = !TextUtils.isEmpty(subcatId) && multiSubCatList.contains(subcatId);
            }

            long subcatid1 = queryBundle.getLong("subcatid");
            // Multi city cluster 1 categories eligibility
            String multiCitiesClusterCategories = SharedPreferenceManager.getString(LannovelApplication.context, "sEscrowMultiCitiesCluster1Categories", null);
            if (TextUtils.isEmpty(multiCitiesClusterCategories)) {
                hasSubcatCluster1Category = false;
            } else if (multiCitiesClusterCategories.equalsIgnoreCase("1")) {
                hasSubcatCluster1Category = true;
            } else {
                String[] multiCitiesArray = multiCitiesClusterCategories.split(",");
                List<String> multiSubCatList = new ArrayList<>(Arrays.asList(multiCitiesArray));
                String subcatId = ViewInflater.concat(subcatid1, "");
                hasSubcatCluster1Category = !TextUtils.isEmpty(subcatId) && multiSubCatList.contains(subcatId);
            }

            long subcatid2 = queryBundle.getLong("subcatid");
            // Multi city cluster 2 categories eligibility
            String multiCitiesClusterCategories2 = SharedPreferenceManager.getString(LannovelApplication.context, "sEscrowMultiCitiesCluster2Categories", null);
            if (TextUtils.isEmpty(multiCitiesClusterCategories2)) {
                hasSubcatCluster2Category = false;
            } else if (multiCitiesClusterCategories2.equalsIgnoreCase("1")) {
                hasSubcatCluster2Category = true;
            } else {
                String[] multiCitiesArray = multiCitiesClusterCategories2.split(",");
                List<String> multiSubCatList = new ArrayList<>(Arrays.asList(multiCitiesArray));
                String subcatId = ViewInflater.concat(subcatid2, "");
                hasSubcatCluster2Category = !TextUtils.isEmpty(subcatId) && multiSubCatList.contains(subcatId);
            }

            // The stored choice defaults to "0" when nothing is saved, and "0" means no
            // Show_Ads_From filter.
            String showAdsFrom = KeyValue.getString(LannovelApplication.context, "notRemembered", "0");

            // Because && binds tighter than ||, this is four city and subcategory pairs joined by
            // OR. For example, isMultiCity and hasSubcatMultiCity both true is enough. The cluster
            // 2 pair also needs a stored choice other than "0".
            if (hasSubcatMultiCity && isMultiCity || isMultiCityCluster1 && hasSubcatCluster1Category || isMxnCity && hasSubcatMultiCity
                    || (isMultiCityCluster2 && hasSubcatCluster2Category && !showAdsFrom.equalsIgnoreCase("0" ) )) {

                // A non-empty Show_Ads_From value in the filter bundle's filter_data overrides the
                // stored choice.
                Bundle filterBundle = attributes.getBundle("filter_bundle");

                if (filterBundle != null) {
                    Bundle filterData = filterBundle.getBundle("filter_data");

                    if (filterData != null && !TextUtils.isEmpty(filterData.getString("Show_Ads_From", ""))) {
                        showAdsFrom = filterData.getString("Show_Ads_From", "");
                    }
                }

                // With the choice still "0", no filter is added in this branch.
                if (!showAdsFrom.equals("0")){
                    // Only when no filter is applied yet
                    if (! requestJson.has("filterAttribute")) {
                        addShowAdsFilter(showAdsFrom);
                    }
                }

            } else if  ( !EscrowHelper.isEscrowCity(String.valueOf(user._lCityId)) && showAdsFrom.equalsIgnoreCase("0" ) && (isMultiCity || isMxnCity)) {
                addShowAdsFilter("All Cities");

            }  else if (! showAdsFrom.equalsIgnoreCase("0")   && (isMultiCity || isMxnCity) ) {
                addShowAdsFilter(showAdsFrom);
            }
        }

        // Serialization must come last, or filters added above would be missing from the body.
        params.put("body", requestJson.toString());

        return params;
    }

    /**
     * Writes showAdsFrom into requestJson's filterAttribute and marks the request as filtered.
     */
    public final void addShowAdsFilter( String showAdsFrom ) {
        JsonObject filterBundle;

        if ( requestJson.has("filterAttribute")) {
            Gson gson = new Gson();
            // Gson copies the existing filterAttribute, and the edited copy replaces the original
            // at the end.
            Object element = gson.fromJson(requestJson.getAsJsonObject("filterAttribute"), new TypeToken<JsonObject>() {}.getType());
            JsonObject filterObject = Primitives.wrap(JsonObject.class).cast(element);
            filterBundle = filterObject;
            // With an empty attributes array the loop does not run, so filterAttribute is written
            // back without a Show_Ads_From entry.
            JsonArray jsonArray = filterObject.getAsJsonArray("attributes");

            for (int i = 0; i < jsonArray.size(); i++) {
                try {
                    JSONObject obj = new JSONObject(jsonArray.get(i).toString());
                    if (obj.getString("identifier").equals("Show_Ads_From")) {                  //  condition where identifier is Show_Ads_From
                        JSONArray jsonarr = obj.getJSONArray("values");
                        // Only the first value of the matching entry gets the new serverValue.
                        JSONObject jsonobj = jsonarr.getJSONObject(0);
                        jsonobj.put("serverValue", showAdsFrom);
                        // The edited entry is removed and appended, so it moves to the end of the
                        // array. The break that follows stops the loop, so the shift in indexes
                        // does no harm.
                        jsonArray.remove(i);
                        JsonObject filterJsonArray = gson.fromJson(obj.toString(), JsonObject.class);   // translate json to JsonObject
                        jsonArray.add(filterJsonArray);
                        filterObject.add("attributes", jsonArray);
                        break;
                    } else {                                                                                    //   no Show_Ads_From identifier
                       // A new Show_Ads_From entry is added only when the last element is reached
                       // with no match. Before that, with no match at index i, the loop moves on.
                       if (i == jsonArray.size() - 1 ) {
                           obj = new JSONObject();
                           obj.put("identifier", "Show_Ads_From");
                           obj.put("type", "RadioVertical" );

                           JSONArray attributeArray = new JSONArray();
                           JSONObject jo = new JSONObject();
                           jo.put("serverValue", showAdsFrom);
                           jo.put("selected", true);
                           attributeArray.put(jo);
                           obj.put("values", attributeArray);

                           JsonObject filterJsonArray = gson.fromJson(obj.toString(), JsonObject.class);   // translate json to JsonObject
                           jsonArray.add(filterJsonArray);
                           filterBundle.add("attributes", jsonArray);
                           break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }  else {
            // With no filter present, a fresh attributes object is built holding a single
            // Show_Ads_From entry.
            filterBundle = JsonHelper.createAttributes();
            JsonHelper.addAttribute(   filterBundle, "Show_Ads_From"   ,  "RadioVertical"  , new String[]{showAdsFrom} );
        }

        requestJson.add ( "filterAttribute", filterBundle );
        // Both branches set filter to true once filterAttribute has been written.
        requestJson.addProperty ("filter", true);
    }


    public EscrowAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String listingFragId) {
        super(context, callback, listingFragId);
    }
}
