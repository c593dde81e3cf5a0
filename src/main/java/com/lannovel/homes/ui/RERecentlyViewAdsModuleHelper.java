/*
 * Shows the recently viewed ads on the home page. loadRecentAds queries the content provider for
 * ad id, title, image URL and price, newest time stamp first, and turns each row into a
 * RERecentlyViewedAd. It hands the list to an adapter, or hides the layout when there are none.
 * isLoading is true only while a load runs, and freshLoad clears it.
 */
package com.lannovel.homes.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.homes.adapters.RERecentlyViewedAdsRecyclerAdapter;
import com.lannovel.homes.interfaces.RealEstateHomePageModule;
import com.lannovel.homes.models.RERecentlyViewedAd;

import java.util.ArrayList;

public class RERecentlyViewAdsModuleHelper implements RealEstateHomePageModule {

    public View                    rootView;
    public RelativeLayout          layout;
    public Context                 context;
    public ProgressBar             progressBar;
    public RecyclerView            recyclerView;
    public ArrayList               items;
    public boolean                 isLoading;

    public RERecentlyViewAdsModuleHelper(View rootView, Context context) {
        this.rootView = rootView;
        this.context = context;
        layout = rootView.findViewById(R.id.re_recently_viewed_layout);
        progressBar = rootView.findViewById(R.id.re_recently_viewed_progress);
        recyclerView = rootView.findViewById(R.id.re_recently_viewed_list);
        items = new ArrayList();
    }

    /**
     * Reads the recently viewed ads (newest first) and shows them; the module is hidden when there
     * are none.
     */
    public final void loadRecentAds() {
        isLoading = true;
        // Cleared before the query so a reload replaces the list instead of appending to it.
        items.clear();
        Cursor cursor = context.getContentResolver().query(DataProvider.URI_RECENT_ADS,
                new String[]{"adid", "title", "image_url", "price"}, null, null, "time_stamp DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns are read by position, matching the projection order: 0 adid, 1 title, 2
                // image_url, 3 price.
                items.add(new RERecentlyViewedAd(cursor.getLong(0), cursor.getString(1), cursor.getString(2), parsePrice(cursor.getString(3))));
            }
            cursor.close();
        }
        progressBar.setVisibility(View.GONE);
        if (items.isEmpty()) {
            layout.setVisibility(View.GONE);
        } else {
            RERecentlyViewedAdsRecyclerAdapter adapter = new RERecentlyViewedAdsRecyclerAdapter();
            adapter.context = context;
            adapter.ads = items;
            recyclerView.setAdapter(adapter);
            layout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        isLoading = false;
    }

    /**
     * The stored price text in rupees ("45,00,000" or "4500000"); 0 when there is none.
     */
    public static long parsePrice(String price) {
        if (price == null) {
            return 0;
        }
        // Every non-digit is dropped, so "Rs 45,00,000" becomes 4500000. A digit run too long for
        // a long makes parseLong throw NumberFormatException.
        String digits = price.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    public final void reloadRecentAds() {
        loadRecentAds();
    }

    public final void freshLoad() {
        isLoading = false;
    }

    public final void onDestroyView() {
        // Detaching the adapter lets the RecyclerView release it and the item list when the view
        // is torn down.
        recyclerView.setAdapter(null);
    }

}
