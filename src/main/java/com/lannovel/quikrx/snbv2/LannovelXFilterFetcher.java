/*
 * Turns the current selections in the filter views into a Bundle of comma-joined strings, one
 * entry per filter that has a selection. Keys get an attr_ prefix, except for locality.
 */
package com.lannovel.quikrx.snbv2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lannovel.models.FilterModelNew;
import com.lannovel.ui.snbv2.FilterFetcher;
import com.lannovel.ui.snbv2.FilterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class LannovelXFilterFetcher implements FilterFetcher {

    @Override
    public final Bundle fetchFilters(FilterHelper filterHelper) {
        View view;
        ArrayList<String> selectedFilterValuesList;
        Bundle bundle = new Bundle();
        HashMap hashMap = filterHelper.filterViewsByKey;
        // Only the first view registered for each key is read, and its tag must be a
        // FilterModelNew.
        for (String key : (Set<String>) hashMap.keySet()) {
            try {
                view = (View) ((ArrayList) hashMap.get(key)).get(0);
                FilterModelNew filterModelNew = (FilterModelNew) view.getTag();
                // Filters with no selection add no entry to the bundle.
                if (filterModelNew.isSelectedValuesArrayEmpty()) {
                    continue;
                } else {
                    if (!key.equalsIgnoreCase("locality")) {
                        key = "attr_" + key;
                    }
                    selectedFilterValuesList = new ArrayList<>();
                    // Range types read selected values 0 and 1 as the low and high ends, for
                    // example "1000,5000". Other types treat each selected value as a 1-based
                    // index into the display texts: selections [2,3] over texts A, B, C map B and
                    // C to their default English values.
                    if (filterModelNew.element_type.equals("Seekbar") || filterModelNew.element_type.equals("RangeSeekbar")) {
                        selectedFilterValuesList.add(String.valueOf(filterModelNew.getSelectedValuesArray().get(0)));
                        selectedFilterValuesList.add(String.valueOf(filterModelNew.getSelectedValuesArray().get(1)));
                    } else {
                        for (Integer selectedValue : filterModelNew.getSelectedValuesArray()) {
                            selectedFilterValuesList.add(filterModelNew.getDefaultEnglishValue(filterModelNew.getChildDispText_values()[selectedValue - 1]));
                        }
                    }
                    bundle.putString(key, TextUtils.join(",", selectedFilterValuesList));
                    TextUtils.join(",", selectedFilterValuesList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bundle;
    }
}
