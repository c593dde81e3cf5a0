package com.lannovel.android.selravo.base.manager;

import android.content.Context;

/**
 * Page and button tracking of the services screens.
 */
public interface GATrackerContext {

    /** What is tracked; value is the page path sent. */
    enum CODE {
        LANDING_PAGE("lannovel_services_landing_page"),
        CITY_SELECTION_ACTION_BAR("lannovel_services_landing_city_selection"),
        SERVICE_SELECTION_ACTION_BAR("lannovel_services_landing_service_selection"),
        CALL_ME_BUTTON("lannovel_services_landing_call_me"),
        POPULAR_SERVICES_ITEM_CLICK("lannovel_services_landing_popular_service"),
        GET_QUOTES_STICKY_BUTTON("lannovel_services_landing_get_quotes"),
        SUMMARY_PAGE_SUBMIT_BUTTON("lannovel_services_get_quotes_submit");

        public final String value;

        CODE(String value) {
            this.value = value;
        }
    }

    void trackGAExactValue(Context context, CODE code);
}
