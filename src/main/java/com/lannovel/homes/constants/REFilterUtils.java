/*
 * Reduces what a filter form returns to the values the caller stores. processFilterData copies the
 * recognised callback keys, without their "__" suffix, into a new bundle. When the utility check
 * passes, it trims the modified filter JSON down to commercial attributes, then writes both the
 * bundle and the JSON text into result.
 */
package com.lannovel.homes.constants;

import android.content.DialogInterface;
import android.os.Bundle;

import com.lannovel.homes.Utils;
import com.lannovel.ui.filterv2.RE.REFilterDataManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

/**
 * Utils related to common RE filter functionalities
 */
public class REFilterUtils implements DialogInterface.OnClickListener {

    /**
     * Returns the new bundle when returnBundleObject is true, and otherwise the JSON text. On a
     * JSONException both are null, because the text is set only after all the JSON work succeeds.
     * result and modifiedObject are both changed in place.
     */
    public static Object processFilterData(Bundle result, Bundle callbackData, JSONObject modifiedObject, boolean returnBundleObject) {
        Bundle bundle = null;
        String string = null;
        try {
            bundle = new Bundle();
            if (callbackData != null && callbackData.size() > 0) {
                Set<String> keys = callbackData.keySet();
                for (String key : keys) {
                    if (key != null) {
                        // Only keys with a "__" suffix are kept, stored under the part before the
                        // first "__", so attribute_Property_Type__rent becomes
                        // attribute_Property_Type. Listed option keys are copied as string lists,
                        // area and price keys as serializable values, and any other key is
                        // dropped.
                        if (key.contains("__")) {
                            String newKey = key.split("__")[0];
                            if (newKey.equalsIgnoreCase("attribute_Property_Type")
                                    || newKey.equalsIgnoreCase("attribute_No_of_Rooms")
                                    || newKey.equalsIgnoreCase("available_from")
                                    || newKey.equalsIgnoreCase("attribute_Accommodation_for")
                                    || newKey.equalsIgnoreCase("isReraApproved")
                                    || newKey.equalsIgnoreCase("attribute_You_are")
                                    || newKey.equalsIgnoreCase("createdTime")
                                    || newKey.equalsIgnoreCase("attribute_Amenities")
                                    || newKey.equalsIgnoreCase("attribute_Unit_Furnishing")
                                    || newKey.equalsIgnoreCase("attribute_collection_type")
                                    || newKey.equalsIgnoreCase("status")) {
                                bundle.putStringArrayList(newKey, callbackData.getStringArrayList(key));
                            } else if (newKey.equalsIgnoreCase("attribute_Area_Sq_Ft")
                                    || newKey.equalsIgnoreCase("sortable_price")
                                    || newKey.equalsIgnoreCase("area_Sq_Feet")) {
                                bundle.putSerializable(newKey, callbackData.getSerializable(key));
                            }
                        }
                    }
                }
            }

            if (Utils.hasMatchingAttribute(modifiedObject, null)) {
                JSONArray jsonArray = new JSONArray();
                JSONArray jsonArray1 = modifiedObject.getJSONArray("attributes");
                // Rebuilds the attributes into a new array that keeps only those whose identifier
                // contains commercial and also a "__" suffix, each renamed to its base part; every
                // other attribute is dropped.
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(i);
                    if (jsonObject.getString("identifier").contains("commercial")) {
                        // On tab 4, property_for__commercial sets the result's "for" value to each
                        // value's serverValue in turn, so the last value wins.
                        if (jsonObject.getString("identifier").equalsIgnoreCase("property_for__commercial") && REFilterDataManager.getInstance().tabIndex == 4) {
                            JSONArray jsonArray2 = jsonObject.getJSONArray("values");
                            for (int j = 0; j < jsonArray2.length(); j++) {
                                JSONObject jsonObject1 = jsonArray2.getJSONObject(j);
                                result.putString("for", jsonObject1.getString("serverValue"));
                            }
                        }
                        if (jsonObject.getString("identifier").contains("__")) {
                            jsonObject.put("identifier", jsonObject.getString("identifier").split("__")[0]);
                            jsonArray.put(jsonObject);
                        }
                    }
                }
                modifiedObject.put("attributes", jsonArray);
            }
            string = modifiedObject.toString();
            result.putBundle("filter_data", bundle);
            result.putString("filter_result", modifiedObject.toString());
        } catch (JSONException e) {
            bundle = null;
            e.printStackTrace();
        }
        if (returnBundleObject) {
            return bundle;
        }
        return string;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
