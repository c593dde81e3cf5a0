/*
 * Adapts the home-page modules SnB helper for the matching-ads screen. It adds no options menu
 * items, sets a title from title_matching_ads, hides the search bar filter wrapper and provides no
 * filter menu. Ads from each response are appended to the inherited adItems list, so successive
 * pages accumulate in order.
 */
package com.lannovel.ui.snbv3.matchingads;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import com.lannovel.R;
import com.lannovel.ui.snbv3.AdResponse;
import com.lannovel.ui.snbv3.SearchAndBrowseActivity;
import com.lannovel.ui.snbv3.horizontal.HomePageModulesSnBHelper;

import java.util.List;

public class MatchingAdsSnBHelper extends HomePageModulesSnBHelper {
    @Override
    public final void createOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public final void onAdResponse(AdResponse objectToData) {
        List ads = objectToData.getAds();
        if (ads != null && !ads.isEmpty()) {
            this.adItems.addAll(ads);
        }
        objectToData.getPage();
    }

    @Override
    public final void setupActionBar(ActionBar actionBar, Context context) {
        // The title is set only when an action bar exists.
        if (actionBar != null) {
            actionBar.Q(context.getResources().getString(R.string.title_matching_ads));
        }
        // The cast runs even without an action bar and throws ClassCastException unless the
        // context is a SearchAndBrowseActivity.
        this.searchActivity = (SearchAndBrowseActivity) context;
    }

    /**
     * Hides the filter wrapper as a side effect and returns null in place of a menu, so callers
     * must accept a null menu.
     */
    @Override
    public final com.lannovel.ui.searchandbrowse.menu.Menu createMenu(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.search_bar_filter_wrapper)).setVisibility(View.GONE);
        return null;
    }

    @Override
    public final int getPageCount() {
        return -102;
    }
}
