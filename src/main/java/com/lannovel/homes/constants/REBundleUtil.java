/*
 * Builds argument Bundles from fixed ids, city values from UserUtils and caller input; nothing is
 * kept between calls.
 */
package com.lannovel.homes.constants;

import android.os.Bundle;

import bundles.BundleBuilder;

import com.lannovel.old.utils.UserUtils;

public class REBundleUtil {

    /**
     * The same params Bundle, holding catId 20, goes both into args and inside query_bundle.
     * filter_bundle starts with a null filter_model, empty filter_data and an empty filter_result.
     * The index is stored as tab_index, and the tab flags are fixed.
     */
    public static Bundle createFilterBundle(int index) {
        Bundle args = new Bundle();
        Bundle filter_bundle = new Bundle();
        Bundle params = new Bundle();
        params.putLong("catId",  Long.parseLong("20"));
        Bundle query = new Bundle();
        query.putString("cityName", UserUtils.getCityName());
        query.putLong("cityId", UserUtils.getCityId());
        query.putBundle("params", params);

        filter_bundle.putBundle("filter_model", null);
        filter_bundle.putBundle(REBundleARG.SNB.FILTER_DATA, new Bundle());
        filter_bundle.putString(REBundleARG.SNB.FILTER_RESULT, "");
        args.putBundle(REBundleARG.SNB.FILTER_BUNDLE, filter_bundle);
        args.putBundle("params", params);
        query.putString("category", "home-page-filter");
        args.putInt("tab_index", index);
        args.putBoolean("tab_selection", true);
        args.putBoolean("pager_scroll", true);
        args.putBoolean("tab_hide", false);
        args.putBoolean("tab_scroll", true);
        args.putBundle("query_bundle", query);
        return args;
    }

    public static Bundle createCategoryBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("catId", 20);
        bundle.putLong("catid_gId",  32);
        return bundle;
    }

    /**
     * Adds the caller's city id and name to the Bundle returned by BundleBuilder.of.
     */
    public static Bundle createResidentialSaleBundle(long cityId, String cityName){
        Bundle bundle = BundleBuilder.of("category", "Residential","for","sale");
        bundle.putLong("cityId", cityId);
        bundle.putString("cityName", cityName);
        return bundle;
    }
}
