/*
 * Times how long the services home screen took to appear, measured from a launch timestamp in the
 * fragment's arguments, and reports it through GATracker. The cached-data path sends one event.
 * The network path sends two events and consumes the ServicesManager pageLoadStartTime value.
 */
package com.lannovel.selravo.utils;

import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.GATracker;
import com.lannovel.selravo.ui.ServicesHomeV2Fragment;

public class ServicesGAHelper
{
    public static void logHomeLoadTime(ServicesHomeV2Fragment servicesHomeV2Fragment, boolean isCachedDataAvailable) {
        if (servicesHomeV2Fragment.getActivity() != null && !servicesHomeV2Fragment.getActivity().isFinishing())
        {

            // A missing or non-positive launchTime (the default is -1) means no start was
            // recorded, so no event is sent. For example, launchTime 1000 with the clock at 3500
            // gives 2500 ms.
            long mPageLoadStartTime = servicesHomeV2Fragment.getArguments().getLong("launchTime", -1);
            if (mPageLoadStartTime > 0)
            {
                long splashScreenToMainCategoryTime = System.currentTimeMillis() - mPageLoadStartTime;

                GATracker.setTrackerId(2, "selraVo");
                GATracker.setTrackerId(3, "");

                if (isCachedDataAvailable)
                {
                    GATracker.trackEvent(splashScreenToMainCategoryTime, "page_load_time", "load_time_cat_hp_with_cached_data", "load_time_cat_hp_with_cached_data");
                }
                else
                {
                    GATracker.trackEvent(splashScreenToMainCategoryTime, "page_load_time", "load_time_cat_hp", "load_time_cat_hp");
                    long networkStartTime = ServicesManager.getInstance(LannovelApplication.context).pageLoadStartTime;
                    // Cleared right after it is read, so one report uses the value; the third
                    // event subtracts it, e.g. 2500 minus 800 gives 1700.
                    ServicesManager.getInstance(LannovelApplication.context).pageLoadStartTime = -1;
                    GATracker.trackEvent(splashScreenToMainCategoryTime - networkStartTime, "page_load_time", "load_time_cat_hp_minus_network", "load_time_cat_hp_minus_network");
                }
            }

        }
    }
}
