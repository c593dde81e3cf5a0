/*
 * Sends item clicks from the search-and-browse adapter to the ad details screen, and passes
 * loading requests to the current view provider. activity and viewProvider must be set before
 * either method runs.
 */
package com.lannovel.ui.snbv3.view;

import android.content.Intent;

import com.lannovel.old.adapters.SnBAdapter;
import com.lannovel.ui.snbv3.SearchAndBrowseActivity;
import com.lannovel.ui.snbv3.monetize.MixingAdapter;

import java.util.ArrayList;

/**
 * Controller that holds the view provider for the search and browse screen
 * and opens the clicked ad.
 */
public class ViewManager implements SnBAdapter.SnBClickListener
{
    public SearchAndBrowseActivity activity;
    public IViewProvider viewProvider;
    public boolean pendingReset;
    public ArrayList items;
    public Intent intent;

    @Override
    public final void onItemClick(int position)
    {
        // true content position
        if(viewProvider.getAdapter() instanceof MixingAdapter)
        {
            // With a MixingAdapter, the adapter position is mapped through toContentPosition, and
            // that mapped value is then used for the details intent, the bounds check and
            // analytics alike.
            final MixingAdapter mixingAdapter = (MixingAdapter) MixingAdapter.class.cast(viewProvider.getAdapter());
            position = mixingAdapter.toContentPosition(position);
        }
        Intent intent = activity.snbHelper.getAdDetailsIntent(activity, position, activity.adListFetcher.getFetchParams());
        if (intent != null)
        {
            intent.putExtra("snbMasterBundle", activity.snbHelper.getSnbBundle());

            intent.putExtra("launchTime", System.currentTimeMillis());

            // Request code 800 identifies this launch when its result comes back to the activity.
            activity.startActivityForResult(intent, 800);
            Object adDetail = null;

            // A position outside the ad list, such as a negative one, still opens the details
            // screen but records no click.
            if(position < activity.snbHelper.getAds().size() && position>=0)
            {
                adDetail = activity.snbHelper.getAds().get(position);
            }

            if(adDetail != null)
            {
                activity.getApplicationContext();
                activity.snbHelper.getSnbBundle();
                activity.analyticsHelper.trackAdClick(activity.categoryId, adDetail, activity.snbSource, position);
            }
        }
    }

    public enum ViewType
    {
        LIST,
        MAP,
        MULTI
    }

    public final void showLoading()
    {
        viewProvider.showLoading();
    }
}
