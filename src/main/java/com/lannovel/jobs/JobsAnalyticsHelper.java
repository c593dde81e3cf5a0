/*
 * Analytics hook for jobs in search and browse, implementing AnalyticsHelper for SNBAdModel items.
 * Search start, ad clicks, ad views and load time are passed on to a HorizontalAnalyticsHelper.
 * Extra GA events go under the "lannovelJobs" category for the experience and compensation filters
 * and for ad clicks. The screen view, intent, response, filter applied, filter reset and page end
 * callbacks are empty, so those moments are not tracked here.
 */
package com.lannovel.jobs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lannovel.models.FilterModelNew;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.AnalyticsHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.horizontal.HorizontalAnalyticsHelper;

public class JobsAnalyticsHelper implements AnalyticsHelper<SNBAdModel> {

    /**
     * One delegate per instance, created with the helper and never replaced.
     */
    public final HorizontalAnalyticsHelper horizontalHelper = new HorizontalAnalyticsHelper();

    @Override
    public final void trackScreenView() {

    }

    @Override
    public final void trackIntent(Intent intent) {

    }

    @Override
    public final void trackSearchInit(Bundle bundle, SearchAndBrowseActivity activity) {
        boolean trackExperience = false;
        boolean trackCompensation = false;
        // The outer "filter_bundle" is expected to be present; only the inner "filter_data" is
        // null-checked, and when it is null neither filter event is sent.
        final Bundle filtersData = bundle.getBundle("filter_bundle").getBundle("filter_data");
        if (filtersData != null) {
            // Only the presence of the key counts, not its value, so a filter key with any value
            // sends its event.
            trackExperience = filtersData.containsKey("attr_Experience");
            trackCompensation = filtersData.containsKey("attr_Compensation");
        }

        if(trackExperience){
            GATracker.sendEvent("lannovelJobs","lannovelJobs_filter", "_experience_click");
        }

        if(trackCompensation){
            GATracker.sendEvent("lannovelJobs","lannovelJobs_filter", "_compensation_click");
        }
        // The delegate is called after the jobs events, whether or not any filter was present.
        horizontalHelper.trackSearchInit(bundle, activity);
    }

    @Override
    public final void trackResponse(AdResponse response) {

    }

    @Override
    public final void trackFilterApplied(FilterModelNew filterModel) {

    }

    @Override
    public final void trackFilterReset() {

    }

    @Override
    public final void trackPageEnd() {

    }

    @Override
    public final void trackEvent(Context context, Bundle bundle, SNBAdModel adModel, String screenName, int trackingPosition) {
        // Delegates first, then logs a VAP_CLICK event under the jobs snb action.
        horizontalHelper.trackEvent(context, bundle, adModel, screenName, trackingPosition);
        GATracker.sendEvent("lannovelJobs","lannovelJobs_snb", GATracker.CODE.VAP_CLICK.toString());
    }

    @Override
    public final void trackAdView(long adId) {
        horizontalHelper.trackAdView(adId);
    }

    @Override
    public final void trackLoadTime(long loadTime) {
        horizontalHelper.trackLoadTime(loadTime);
    }
}
