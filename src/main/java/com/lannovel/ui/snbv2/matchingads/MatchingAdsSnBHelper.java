/*
 * An SnB helper for the matching ads section that sets the assured-alert title, shows no options
 * menu and hides the recycler layout rather than building a custom menu. Each search result is
 * appended to the shared ads list, and its page is recorded.
 */
package com.lannovel.ui.snbv2.matchingads;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import com.lannovel.R;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.horizontal.HomePageModulesSnBHelper;

import java.util.List;

/**
 * Helper for handling menu & actionbar for matching ads section
 *
 */
public class MatchingAdsSnBHelper extends HomePageModulesSnBHelper {

    @Override
    public final int getResultCount() {
        return -102;
    }

    @Override
    public final void setupActionBar(ActionBar actionBar, Context context) {
        // The title is set only when there is an action bar, but the context is stored either way.
        // The parent's setupActionBar is not called.
        if (actionBar != null) {
            actionBar.setTitle(context.getResources().getString(R.string.assured_alert_title));
        }
        this.activityContext = context;
    }

    @Override
    public final void inflateMenu(Menu menu, MenuInflater menuInflater) {
    }

    @Override
    public final com.lannovel.ui.searchandbrowse.menu.Menu createMenu(Activity activity) {
        // Hides the layout and returns null, so callers get no custom menu for this section.
        ViewGroup parent = (ViewGroup) activity.findViewById(R.id.recycler_layout);
        parent.setVisibility(View.GONE);

        return null;
    }

    @Override
    public final void onSearchResult(AdResponse response) {
        List ads = response.getAds();
        // Empty or null ad lists add nothing, but the page below is still updated from the
        // response.
        if (ads != null && !ads.isEmpty()) {
            this.ads.addAll(ads);
        }
        this.page = response.getPage();
    }

}
