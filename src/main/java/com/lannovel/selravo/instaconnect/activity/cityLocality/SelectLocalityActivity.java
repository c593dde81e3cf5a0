/*
 * Lets the user pick a locality within the current city and saves that choice. onCreate connects
 * the ListView to a LocalityAdapter whose displayed list is this activity's localities list, then
 * calls loadLocalities. Without a network, loadLocalities opens a no-network screen (request 500)
 * and retries on RESULT_OK or finishes otherwise. With a network, it requests the city's
 * localities and passes a temporary spinner to LocalityListCallback. Search text filters the
 * adapter's displayed list from its full list. A tap stores the chosen item as JSON in MyData and
 * finishes with RESULT_OK.
 */
package com.lannovel.selravo.instaconnect.activity.cityLocality;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.Utils;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.instaconnect.adapter.cityLocality.LocalityAdapter;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.instaconnect.helpers.MyData;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.instaconnect.models.LocalityItem;
import com.lannovel.selravo.instaconnect.models.LocalityList;
import com.lannovel.ui.controls.CityLocationSearchViewHelper;

import localitycallbacks.LocalityListCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

/**
 * The class is also a Comparator that orders localities by name, ignoring case. compare casts both
 * arguments to LocalityItem, so it only works on lists of LocalityItem.
 */
public class SelectLocalityActivity extends BaseActivity implements Comparator
        , AdapterView.OnItemClickListener
        , com.lannovel.ui.controls.CityLocationSearchViewHelper.SearchViewInterface {

    /**
     * This is the same list object as adapter.displayedItems, so a click position indexes exactly
     * what the filtered list currently shows.
     */
    public ArrayList localities;
    public LocalityAdapter adapter;
    /**
     * Set from the "isLocalityCompulsory" extra and false when there are no extras. When it is
     * true, back shows a hint instead of leaving, so the user has to pick an item.
     */
    public boolean localityCompulsory;
    public CityLocationSearchViewHelper searchViewHelper;

    /*
     * callback methods to be invoked when the activity indicated via startActivityForResult() has ended
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 500 is the request code loadLocalities uses for the no-network screen. RESULT_OK
            // retries the load, and any other result closes this picker.
            case 500: {
                if (resultCode == Activity.RESULT_OK) {
                    loadLocalities();
                } else {
                    finish();
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        if (localityCompulsory) {
            ToastSingleton.getInstance().showMessage(getString(R.string.hint_locality));
        } else
            super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instaconnect_select_location_activity);

        if (getIntent().getExtras() != null)
            localityCompulsory = getIntent().getExtras().getBoolean("isLocalityCompulsory", false);

        ListView lvLocations = (ListView) findViewById(R.id.list);
        lvLocations.setOnItemClickListener(this);
        lvLocations.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        /* set selection divider */
        int dividerColor = getResources().getColor(R.color.divider_line);
        lvLocations.setDivider(new ColorDrawable(dividerColor));
        // This converts 1 dp to pixels for the divider height. For example, at a display density
        // of 2.0 the divider is 2 px; the int cast drops any fraction.
        int dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        lvLocations.setDividerHeight(dividerHeight);

        localities = new ArrayList();
        adapter = new LocalityAdapter();
        // The full list starts empty and filtering reads only from it, so the search shows nothing
        // until this list is filled.
        adapter.allItems = new ArrayList();
        adapter.inflater = LayoutInflater.from(this);
        adapter.displayedItems = localities;
        lvLocations.setAdapter(adapter);
        loadLocalities();

        /*
         *  Instantiate SearchView Helper class
         */
        searchViewHelper = new CityLocationSearchViewHelper(this);
        searchViewHelper.showSearchBar(getString(R.string.search_locality));
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position counts rows of the filtered list, and localities is that same list, so the
        // item picked is the row the user tapped.
        LocalityItem selectedLocality = (LocalityItem) localities.get(position);
        String localityJson = GsonHelper.gson.toJson(selectedLocality);
        // This replaces the saved location. SearchInputActivity.restoreSavedCity reads it back
        // through getLocation() after this activity returns RESULT_OK.
        MyData.getInstance(getApplicationContext()).setLocation(localityJson);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The search helper gets the first chance to handle the item, through its clear action.
        // Only an item it does not consume goes to the default handling.
        return searchViewHelper.onClearSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        searchViewHelper.populateMenu(menu);
        return true;
    }

    public final void loadLocalities() {
        // With no network, an activity is started by its action string, and its result comes back
        // as request code 500 in onActivityResult.
        if (!com.lannovel.old.utils.Utils.isNetworkAvailable(this)) {
            Intent nwIntent = new Intent("com.lannovel.ui.NoNetwork");
            startActivityForResult(nwIntent, 500);
        } else {
            // A new small spinner is created on every load, 100×100 px and centred. It is attached
            // only if listLayout is a RelativeLayout, and is handed to the callback together with
            // the request.
            final ProgressBar progressBar = new ProgressBar(SelectLocalityActivity.this, null, android.R.attr.progressBarStyleSmall);
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            View v = findViewById(R.id.listLayout);
            if (v instanceof RelativeLayout)
                ((RelativeLayout) v).addView(progressBar, params);

            HashMap<String, String> params1 = new HashMap<>();
            // The city id becomes a string by concatenation, for example 12 becomes "12".
            params1.put("babelCityId", "" + UserUtils.getCityId());

            String url = "https://api.marketplace.example/services/v1/localityByCity";
            LannovelRequest request = new LannovelRequest.Builder()
                    .setMethod(Method.GET)
                    .setUrl(com.lannovel.old.utils.Utils.buildUrl(url, params1))
                    .setSSLPinningEnabled(true)
                    .setHeaders(APIHelper.getHeaders())
                    .setCache(true)
                    .build();
            Class<LocalityList> dataType = LocalityList.class;
            LocalityListCallback callback = new LocalityListCallback(this, progressBar);
            request.execute(callback, new GsonResponseBodyConverter<>(dataType));
        }
    }

    @Override
    public final void onQueryChanged(String query) {

        /*
         * Update current search query of view helper class
         */
        searchViewHelper.searchQuery = query;

        // Rebuilding the options menu makes onPrepareOptionsMenu run again, so the helper can
        // redraw its menu for the new searchQuery.
        invalidateOptionsMenu();

        /*
         * updating the adapter: keep only localities whose name contains the query
         */
        if (adapter != null) {
            // Matching is a case-insensitive substring test. For example, "nag" matches "Sector
            // Nagar", and an empty query restores every item. The displayed list is cleared first;
            // because it is the localities list, click positions stay in step with the filter.
            String lowerQuery = query.toLowerCase();
            ArrayList displayed = adapter.displayedItems;
            displayed.clear();
            ArrayList all = adapter.allItems;
            if (lowerQuery.length() == 0) {
                displayed.addAll(all);
            } else {
                for (LocalityItem item : (ArrayList<LocalityItem>) all) {
                    if (item.location.toLowerCase().contains(lowerQuery)) {
                        displayed.add(item);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        String s1 = ((LocalityItem) obj1).location;
        String s2 = ((LocalityItem) obj2).location;
        // For example, "andheri" sorts before "Bandra", which a case-sensitive compare would put
        // after it.
        return s1.compareToIgnoreCase(s2);
    }
}
