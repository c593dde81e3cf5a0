/*
 * Three nested interfaces, none of which declares a constant.
 */
package com.lannovel.homes.constants;

public interface RELocalyticsConstants {

    interface RE_VAP {
    }

    interface RE_FILTER {
    }

    interface RE_AD_LIST {
    }
}
