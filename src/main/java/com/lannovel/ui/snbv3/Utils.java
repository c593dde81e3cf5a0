/*
 * Static helpers for the search-and-browse screens: parsing selected filter values, reading the
 * fromFlag origin, reading widget durations from remote config, checking for active filters,
 * sending a WhatsApp lead and deciding on a badge.
 */
package com.lannovel.ui.snbv3;

import leads.CampaignCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.models.FilterModelNew;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv3.model.ccm.CnbConfigs;
import com.lannovel.ui.vapv2.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    static public final int defaultIndex = 0;

    static {
        new AtomicInteger(1);
    }

    /**
     * Appends each model's comma-separated selected ids, as integers, to its selected-values list;
     * "3,7" adds 3 and 7. A null list and a null or empty string are skipped, and calling the
     * method twice appends the values twice.
     */
    public static void populateSelectedValues(ArrayList<FilterModelNew> arlFilterResponseModels){
        if(null != arlFilterResponseModels){
            for(FilterModelNew objFilterResponseModel : arlFilterResponseModels){

                if(null != objFilterResponseModel.getSelected() && objFilterResponseModel.getSelected().length() > 0){

                    // split drops trailing empty pieces, so "1,2," gives 1 and 2. A leading or
                    // doubled comma, or a space as in "1, 2", gives a piece that parseInt rejects
                    // with NumberFormatException.
                    String strArrSelectedValues [] = objFilterResponseModel.getSelected().split("\\,");

                    for (String strSelectedVal : strArrSelectedValues) {
                        objFilterResponseModel.getSelectedValuesArray().add(Integer.parseInt(strSelectedVal));
                    }
                }
            }
        }
    }

    /**
     * A top-level "fromFlag" extra wins over one nested in the "params" bundle, and either one
     * replaces the default "search". Any intent with a data URI returns "search" regardless.
     */
    public static String getFromFlag(Intent intent) {
        String fromFlag = "search";
        String uriString = "search";
        // Copying the extras, or starting empty when there are none, lets the lookups below run
        // without null checks.
        Bundle bundle = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();

        String fromFlagbundle = bundle.getString("fromFlag");
        if (fromFlagbundle == null) {
            Bundle queryBundle = bundle.getBundle("params");
            if (queryBundle != null) {
                fromFlagbundle = queryBundle.getString("fromFlag");
            }
        }

        if (fromFlagbundle != null) {
            fromFlag = fromFlagbundle;
        }

        if (intent.getData() != null) {
            fromFlag = uriString;
        }
        return fromFlag;
    }


    /**
     * Requires a nested "query_bundle". Unlike getFromFlag, it returns null when neither level has
     * a flag, except that a present "params" bundle without the key gives "search".
     */
    public static String getQueryFromFlag(Bundle queryBundle) {

        queryBundle = queryBundle.getBundle("query_bundle");

        String fromFlag = null;
        String fromFlagQueryBundle = queryBundle.getString("fromFlag");

        if (fromFlagQueryBundle == null) {
            Bundle paramsBundle = queryBundle.getBundle("params");
            if (paramsBundle != null) {
                fromFlagQueryBundle = paramsBundle.getString("fromFlag", "search");
            }
        }

        if (fromFlagQueryBundle != null) {
            fromFlag = fromFlagQueryBundle;
        }

        return fromFlag;
    }

    /**
     * Walks the config with a null check at every level and returns 0 when the config or any part
     * of it is missing.
     */
    public static Integer getExpandDuration2() {
        Integer expandDuration = 0;

        final CnbConfigs cnbConfigs = com.lannovel.cars.Utils.getCnbConfigs();
        if(cnbConfigs != null && cnbConfigs.getSnb() != null && cnbConfigs.getSnb().getSnbWhatsappWidgetConfig() != null
                && cnbConfigs.getSnb().getSnbWhatsappWidgetConfig().getExpandDuration() != null){
            expandDuration = cnbConfigs.getSnb().getSnbWhatsappWidgetConfig().getExpandDuration();
        }

        return expandDuration;
    }

    /**
     * Same null-guarded walk as getExpandDuration2, for the shrink duration.
     */
    public static Integer getShrinkDuration2() {
        Integer shrinkDuration = 0;

        final CnbConfigs cnbConfigs = com.lannovel.cars.Utils.getCnbConfigs();
        if(cnbConfigs != null && cnbConfigs.getSnb() != null && cnbConfigs.getSnb().getSnbWhatsappWidgetConfig() != null
                && cnbConfigs.getSnb().getSnbWhatsappWidgetConfig().getShrinkDuration() != null){
            shrinkDuration = cnbConfigs.getSnb().getSnbWhatsappWidgetConfig().getShrinkDuration();
        }

        return shrinkDuration;
    }

    /**
     * With a filter, returns true on the first "attributes" entry that has a non-default value.
     * Without one, it returns true when the intent's "filter_data" bundle holds any key, so that
     * branch needs a non-null intent and bundle.
     */
    public static boolean hasActiveFilters(JsonObject filter,Intent intent) {
        if (filter != null) {
            JsonArray attributeJsonArray = JsonHelper.getJsonArray(filter, "attributes");
            for (JsonElement jsonElement : attributeJsonArray) {
                if (JsonHelper.hasNonDefaultValue(jsonElement.getAsJsonObject())) {
                    return true;
                }
            }
        } else {
            Bundle bundle = intent.getBundleExtra("filter_data");
            if (bundle.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a lead from the user details plus fixed type, source and campaign values, with the
     * snb v3 flag serialized into an extras JSON string.
     */
    public static void sendWhatsappLead(){
        HashMap params = new HashMap();
        CNBRestHelper.putUserDetails(params);
        params.put("leadType", "WHATSAPP");
        params.put("captureSource", "SNB");
        params.put("campaignName", "WHATSAPP");
        JSONObject extrasJSON = new JSONObject();
        try {
            // add generic extras
            extrasJSON.put("carsSnbV3Variant", com.lannovel.cars.Utils.isCarsSnbv3Enabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("extrasJson", extrasJSON.toString());
        CNBRestHelper.addMasterLead(params, new CampaignCallback(0));
    }
    public static boolean shouldShowAssuredBadge(JsonObject filter, String oAdCity, String userSource) {

        // && binds tighter than ||, so this reads as (a non-null source other than assured or
        // preferredSeller, or an empty source) and an eligible filter. A null source counts as
        // empty.
        boolean showUserSourceBadge = (userSource != null && !userSource.equalsIgnoreCase("assured") &&
                !userSource.equalsIgnoreCase("preferredSeller") || TextUtils.isEmpty(userSource)) && Util.isBadgeEligible(filter);

        // Either WhatsApp city list qualifies for either source; for example, "Assured" in a
        // preferred-seller city still shows the badge.
        boolean showWhatsappBadge = (CarsCcmConfigHelper.isWhatsappAssuredCity(oAdCity) || CarsCcmConfigHelper.isWhatsappPreferredSellerCity(oAdCity)) && userSource != null &&
                (userSource.equalsIgnoreCase("assured") || userSource.equalsIgnoreCase("preferredSeller"));

        return showUserSourceBadge || showWhatsappBadge;
    }
}
