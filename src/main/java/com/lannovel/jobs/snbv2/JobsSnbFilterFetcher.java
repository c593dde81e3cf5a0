/*
 * Converts the selected values of each filter's views into a Bundle with one comma-joined string
 * per filter, adding the search flags only when at least one filter is set.
 */
package com.lannovel.jobs.snbv2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lannovel.models.FilterModelNew;
import com.lannovel.ui.snbv2.FilterFetcher;
import com.lannovel.ui.snbv2.FilterHelper;

import java.util.ArrayList;
import java.util.HashMap;


public class JobsSnbFilterFetcher implements FilterFetcher {


    @Override
    public Bundle fetchFilters(FilterHelper filterHelper) {

        HashMap<String, ArrayList<View>> filterViewsByKey = filterHelper.filterViewsByKey;

        Bundle filtersBundle = new Bundle();
        for (String key : filterViewsByKey.keySet()) {

            try {
                ArrayList<View> views = filterViewsByKey.get(key);
                // Only the first view's tag is read for the filter model, so each key needs at
                // least one view.
                FilterModelNew filterModel = (FilterModelNew) views.get(0).getTag();
                if (filterModel.isSelectedValuesArrayEmpty()) {
                    continue;
                }

                // Every key except "locality" is prefixed with "attr_".
                if (!key.equalsIgnoreCase("locality")) {
                    key = "attr_" + key;
                }

                ArrayList<String> selectedvalues = new ArrayList<>();

                // Seekbar types send the first two selected values, so the selection must hold at
                // least two entries.
                if (filterModel.element_type.equals("Seekbar") || filterModel.element_type.equals("RangeSeekbar")) {
                    selectedvalues.add(String.valueOf(filterModel.getSelectedValuesArray().get(0)));
                    selectedvalues.add(String.valueOf(filterModel.getSelectedValuesArray().get(1)));

                } else {
                    for (Integer value : filterModel.getSelectedValuesArray()) {
                        // Other types store 1-based indices into the child display texts, each
                        // mapped to its default English value. For example, selections [1, 3] use
                        // entries 0 and 2.
                        selectedvalues.add(filterModel.getDefaultEnglishValue(filterModel.getChildDispText_values()[value - 1]));
                    }
                }

                filtersBundle.putString(key, TextUtils.join(",", selectedvalues));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The "filter", "from" and "adType" entries are added only when at least one filter was
        // written, so an empty bundle is returned as-is.
        if (filtersBundle.size() > 0) {
            filtersBundle.putString("filter", "1");
            filtersBundle.putString("from", "search");
            filtersBundle.putString("adType", "offer");

        }

        return filtersBundle;
    }
}
