/*
 * Logs a search-results analytics event for the two listed subcategories on top of the inherited
 * search tracking. It renames attr_ filter keys to readable event keys such as brand, price_range
 * and posted_by, and adds the user's city.
 */
package com.lannovel.cars.newcars.snb;

import android.os.Bundle;

import com.lannovel.old.utils.Localytics;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.horizontal.HorizontalAnalyticsHelper;

import java.util.HashMap;

/**
 * Adds used-car filter values to an analytics map for subcategories 71 and 72, after the base
 * search logging, and reports the map as a search-results event.
 */
public class NewCarsAnalyticsHelper extends HorizontalAnalyticsHelper {

    /**
     * queryBundle must contain filter_bundle, or the chained getBundle call throws. filter_data
     * and query_bundle may be missing, and then only the inherited tracking runs.
     */
    @Override
    public final void trackSearchInit(Bundle queryBundle, SearchAndBrowseActivity activity) {
        super.trackSearchInit(queryBundle, activity);
        HashMap<String, String> analyticsMap = new HashMap<>();
        Bundle filters = queryBundle.getBundle("filter_bundle").getBundle("filter_data");
        Bundle typeBundle = queryBundle.getBundle("query_bundle");
        if (null != typeBundle) {
            if (typeBundle.containsKey("subcatid")) {
                // subcatid must be stored as a long: Bundle.getLong gives 0 for a value of another
                // type, which matches neither branch.
                long subCatId = typeBundle.getLong("subcatid");
                if (subCatId == 71L) {
                    // No event at all is sent when the filter bundle is missing or empty, not even
                    // the city.
                    if (!(null == filters) && filters.size() > 0) {
                        // Each filter value is copied only if its key is present; getString
                        // returns null for a non-String value, and that null is stored in the map.
                        analyticsMap.put("city", UserUtils.getUserCity());
                        if (filters.containsKey("attr_Brand_name")) {
                            analyticsMap.put("brand", filters.getString("attr_Brand_name"));
                        }
                        if (filters.containsKey("attr_Model")) {
                            analyticsMap.put("model", filters.getString("attr_Model"));
                        }
                        if (filters.containsKey("attr_Price")) {
                            analyticsMap.put("price_range", filters.getString("attr_Price"));
                        }
                        if (filters.containsKey("attr_Fuel_Type")) {
                            analyticsMap.put("fuel_type", filters.getString("attr_Fuel_Type"));
                        }
                        if (filters.containsKey("attr_Year")) {
                            analyticsMap.put("year_of_make", filters.getString("attr_Year"));
                        }
                        if (filters.containsKey("attr_Color")) {
                            analyticsMap.put("color", filters.getString("attr_Color"));
                        }
                        if (filters.containsKey("attr_You_are")) {
                            analyticsMap.put("posted_by", filters.getString("attr_You_are"));
                        }
                        activity.tagLocalyticsEvent(Localytics.Events.SNB_RESULTS, analyticsMap);
                    }
                } else if (subCatId == 72L) {
                    if (!(null == filters) && filters.size() > 0) {
                        analyticsMap.put("city", UserUtils.getUserCity());
                        if (filters.containsKey("attr_Brand_name")) {
                            analyticsMap.put("brand", filters.getString("attr_Brand_name"));
                        }
                        if (filters.containsKey("attr_Model")) {
                            analyticsMap.put("model", filters.getString("attr_Model"));
                        }
                        if (filters.containsKey("attr_Price")) {
                            analyticsMap.put("price_range", filters.getString("attr_Price"));
                        }
                        if (filters.containsKey("attr_Year")) {
                            analyticsMap.put("year_of_make", filters.getString("attr_Year"));
                        }
                        if (filters.containsKey("attr_You_are")) {
                            analyticsMap.put("posted_by", filters.getString("attr_You_are"));
                        }
                        activity.tagLocalyticsEvent(Localytics.Events.SNB_RESULTS, analyticsMap);
                    }
                }
            }
        }
    }
}
