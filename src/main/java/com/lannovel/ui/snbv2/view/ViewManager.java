/*
 * Routes screen events to the current view provider and turns item clicks into an ad-detail
 * launch. A click is mapped to a source position, logged as a search event when a query exists,
 * then used to build and start the detail intent; refresh and empty-state requests go straight to
 * the provider.
 */
package com.lannovel.ui.snbv2.view;

import android.content.Intent;
import android.text.TextUtils;

import com.lannovel.analytics.bbanalytics.bigbrother.BBAnalyticsEvent;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelBBAnalyticsProvider;
import com.lannovel.monetize.externalads.MixingAdapter;
import com.lannovel.old.adapters.SnBAdapter;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.Utils;

import java.util.ArrayList;

//This class handles the current views active on the screen and data changes
public class ViewManager implements SnBAdapter.SnBClickListener {

    public ArrayList adapters;
    public IViewProvider viewProvider;
    public SearchAndBrowseActivity activity;
    public boolean active;
    public Intent intent;
    /** Category and subcategory of the listing, from the launch "params". */
    public long catId;
    public long subCatId;

    public long startTime;
    public long endTime;
	
    @Override
    public void onItemClick(int oposition) {

        // When the provider's adapter is a MixingAdapter, the clicked position is converted with
        // toSourcePosition before it builds the intent and indexes the ads.
        int position = oposition;

        if (viewProvider.getAdapter() instanceof MixingAdapter) {
            MixingAdapter mixingAdapter = MixingAdapter.class.cast(viewProvider.getAdapter());
            position = mixingAdapter.toSourcePosition(oposition);
        }

        BBAnalyticsEvent analyticsEvent;
        // The view_ad event is saved only when the activity has a non-empty search query, with
        // params built from that query and the category ids.
        if (!TextUtils.isEmpty(activity.searchQuery)) {
            analyticsEvent = new BBAnalyticsEvent();
            analyticsEvent.eventName = "view_ad";
            analyticsEvent.attributes = Utils.buildSearchParams(activity.searchQuery, catId, subCatId);
            LannovelBBAnalyticsProvider.saveEvent(analyticsEvent);
        }

        Intent adssDescriptionIntent = activity.snBHelper.createIntent(activity, position, activity.adListFetcher.getRequestParams());

        // A null intent means nothing is launched or tracked; otherwise the result comes back
        // under request code 800.
        if (adssDescriptionIntent != null) {
            adssDescriptionIntent.putExtra("snbMasterBundle", activity.snBHelper.buildSearchBundle());
            adssDescriptionIntent.putExtra("launchTime", System.currentTimeMillis());
            activity.startActivityForResult(adssDescriptionIntent, 800);

            Object o = null;
            // The bounds check stops a position outside the ads list, such as -1, from being
            // looked up, and in that case no tracking event is sent.
            if (position < activity.snBHelper.getAds().size() && position >= 0)
                o = activity.snBHelper.getAds().get(position);
            if (o != null)
                activity.analyticsHelper.trackEvent(activity.getApplicationContext(), activity.snBHelper.buildSearchBundle(), o, activity.page, position);
        }

    }

    public void refreshProvider(int error) {
        viewProvider.notifyDataChanged(error);
    }

    public void showEmptyState(int error) {
        viewProvider.showEmptyState(error);
	}

    public enum ViewType {
        LIST,
        MAP,
        MULTI,
    }

}
