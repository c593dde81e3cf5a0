package com.lannovel.ui.searchv2.Base;

import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.searchv2.AnalyticsHandler;

/**
 * Analytics Handler for various analytics events in the Search v2 module.
 */
public class BaseAnalyticsHandler implements AnalyticsHandler
{
    /**
     * The mic click is always logged under the homepage category. The second event picks its
     * category from the current page.
     */
    public final void trackVoiceSearchClick()
    {
        GATracker.logEvent("lannovel", "lannovel_hp", "_search_mic_click");
        GATracker.trackEvent("lannovel", (GATracker.currentPage.equals("lannovel_hp") ? "lannovel_hp" : "lannovel_search"), "_voiceSearch_click");
    }
}
