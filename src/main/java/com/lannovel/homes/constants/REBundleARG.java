/*
 * Key names for the filter bundle and for the filter data and result inside it.
 */
package com.lannovel.homes.constants;

public interface REBundleARG {

    interface SNB {
        String FILTER_BUNDLE = "filter_bundle";
        String FILTER_DATA = "filter_data";
        String FILTER_RESULT = "filter_result";

    }

}
