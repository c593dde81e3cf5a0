/*
 * Shows the locations of one city in a list, optionally headed by the user's recent location and
 * nearby locations, and lets the user pick one or, in multi-selection mode, several. onCreate
 * reads the intent extras and loads the recent and nearby values only when the chosen city is the
 * session's city. It then queries the city's locations and passes the result to
 * buildLocationCursor, whose mergedCursor backs the adapter. onQueryChanged narrows the adapter
 * with a name prefix filter, onConfirmClick returns the multi-selection to the caller, and
 * onDestroy closes the cursors built here.
 */
package com.lannovel.ui.controls;

import locationlist.ErrorRetryListener;
import locationlist.ItemScrollListener;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.Location;
import com.lannovel.old.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class LocationSelectionActivity extends BaseActivity implements CityLocationSearchViewHelper.SearchViewInterface
{
    public ListView listView;
    public ItemScrollListener adapter;
    public String nearbyLabel;
    public String allLabel;
    /**
     * Cursor backing the adapter: the raw city query when there are no extra rows, the
     * MatrixCursor alone when the query is empty, or otherwise a MergeCursor of the MatrixCursor
     * followed by the query rows.
     */
    public Cursor mergedCursor;
    public String recentLocations;
    /**
     * Comma-separated location names read from KeyValue; null unless the selected city is the
     * session city.
     */
    public String nearbyLocations;
    /**
     * Set only when the recent location name occurs in the city's query rows; with no nearby
     * locations it decides whether the "all" header row is added.
     */
    public boolean hasRecentMatch;
    public long selectedCityId;
    /**
     * Created only in multi-selection mode and filled from the caller's "selected_locations_list"
     * extra; onConfirmClick reads it from the confirm button, which is made visible only in that
     * mode.
     */
    public HashSet selectedLocations;

    /**
     * Held apart from mergedCursor so onDestroy can close it even when it sits inside a
     * MergeCursor.
     */
    public MatrixCursor matrixCursor;

    public CityLocationSearchViewHelper searchViewHelper;
    public boolean singleSelection;
    public final ErrorRetryListener itemClickListener = new ErrorRetryListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131493758);
        listView = (ListView) findViewById(R.id.listview_items);
        listView.setOnItemClickListener(itemClickListener);

        selectedCityId = getIntent().getLongExtra("selected_city_id", 0);
        // A missing extra defaults to 1, so only an explicit value other than 1 turns on
        // multi-selection.
        singleSelection = getIntent().getIntExtra("selection_mode", 1) == 1;
        if (!singleSelection) {
            selectedLocations = new HashSet();
            findViewById(R.id.confirm_button).setVisibility(View.VISIBLE);
            ArrayList<String> withArray = getIntent().getStringArrayListExtra("selected_locations_list");
            if (withArray != null) {
                for (String location : withArray) {
                    selectedLocations.add(location);
                }
            }
        }

        allLabel = getResources().getString(2131756917);

        // For any other city both recentLocations and nearbyLocations stay null, and
        // buildLocationCursor passes the query cursor through unchanged.
        if (selectedCityId == LannovelApplication.userSession._lCityId) {
            nearbyLabel = getResources().getString(2131757026);
            // recent_locations is stored once an ad is posted; before that the lookup gets "" and
            // finds no name (a null argument is refused by the query).
            recentLocations = Location.getLocationName(currentActivity, KeyValue.getString(this, "recent_locations", ""));
            nearbyLocations = KeyValue.getString(this, "nearby_locations", null);
        }

        // Rows are picked by matching "_id" to the selected city id; this cursor either becomes
        // part of mergedCursor or is closed inside buildLocationCursor.
        Cursor cursor = getContentResolver().query(DataProvider.URI_CITY_LOCATIONS, null, "_id= ?", new String[]{String.valueOf(selectedCityId)}, null);
        cursor.getCount();
        buildLocationCursor(cursor);
        adapter = new ItemScrollListener(LocationSelectionActivity.this, mergedCursor);

        adapter.dataSetType = 1;
        adapter.activity = this;
        listView.setAdapter(adapter);
        searchViewHelper = new CityLocationSearchViewHelper(this);
        searchViewHelper.showSearchBar(getString(2131756782));
    }

    @Override
    public final void onDestroy()
    {
        if(mergedCursor != null)
            mergedCursor.close();
        if(matrixCursor != null)
            matrixCursor.close();
        super.onDestroy();
    }

    @Override
    public final void onQueryChanged(String query) {
        // The query is stored before invalidateOptionsMenu, which leads to onPrepareOptionsMenu
        // and populateMenu for the rebuilt menu.
        searchViewHelper.query = query;
        invalidateOptionsMenu();
        if(query.length() > 0)
        {
            ItemScrollListener listAdapter = adapter;
            StringBuilder sb = null;
            if (query.length() != 0)
            {
                // Builds a prefix match on the name column; typing St. Mary's gives name LIKE 'St.
                // Mary''s%'.
                sb = new StringBuilder();
                sb.append("name");
                sb.append(" LIKE '");
                // single quotes are doubled so the typed text stays inside the SQL literal
                sb.append(query.replace("'", "''"));
                sb.append("%'");
            }
            listAdapter.getFilter().filter(sb != null ? sb.toString() : null);
        } else
        {
            // An empty query passes null rather than a LIKE clause.
            adapter.getFilter().filter(null);
        }
    }

    /**
     * Builds mergedCursor from the query cursor plus header and extra rows. Extra location rows
     * get ids 0, 1, 2… from addLocationsCount, while header rows use -3 (recent and all) and -2
     * (nearby). With a matching recent location R and nearby "A,B" the rows are: -3 recent header,
     * 0 R, -2 nearby header, 1 A, 2 B, -3 all header, then the query rows.
     */
    public final void buildLocationCursor(Cursor cursor){
        if (nearbyLocations != null || recentLocations != null) {
            String[] locationCursor = {"_id", "name", "defaultname"};
            matrixCursor = new MatrixCursor(locationCursor);

            int addLocationsCount = 0;
            if (!TextUtils.isEmpty(recentLocations)) {
                boolean found = false;
                if (cursor.moveToFirst()) {
                    do {
                        // Case-insensitive match, so a recent name is shown only if it appears in
                        // this city's list.
                        if (cursor.getString(cursor.getColumnIndex("name")).equalsIgnoreCase(recentLocations)) {
                            found = true;
                            break;
                        }
                    } while (cursor.moveToNext());
                    // The scan leaves the cursor at the match or past the end, so it is moved back
                    // to -1, before the first row.
                    cursor.moveToPosition(-1);
                }

                if (found) {
                    String recentLabel = getResources().getString(2131757978);
                    matrixCursor.addRow(new Object[]{-3, recentLabel, recentLabel});
                    matrixCursor.addRow(new Object[]{addLocationsCount++, recentLocations, recentLocations});
                    hasRecentMatch = true;
                }
            }
            if (nearbyLocations != null) {
                // Names are not trimmed, so "A, B" yields a row named " B".
                String[] s = nearbyLocations.split(",");
                matrixCursor.addRow(new Object[]{-2, nearbyLabel, nearbyLabel});
                for (String loc : s) {
                    matrixCursor.addRow(new Object[]{addLocationsCount++, loc, loc});
                }
                // An empty query result is closed here, and the list shows only the extra rows,
                // without the "all" header.
                if (cursor.getCount() != 0) {
                    matrixCursor.addRow(new Object[]{-3, allLabel, allLabel});
                    Cursor[] cursors = {matrixCursor, cursor};
                    mergedCursor = new MergeCursor(cursors);
                } else {
                    cursor.close();
                    mergedCursor = matrixCursor;
                }
            } else {
                // When only the recent location applies, the "all" header is added only if the
                // recent row was; otherwise the MatrixCursor stays empty and the merge shows just
                // the query rows.
                if (hasRecentMatch) {
                    matrixCursor.addRow(new Object[]{-3, allLabel, allLabel});
                }
                Cursor[] cursors = {matrixCursor, cursor};
                mergedCursor = new MergeCursor(cursors);
            }
        } else {
            mergedCursor = cursor;
        }
    }
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu)
    {
        searchViewHelper.populateMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                UserUtils.onHomePressed(LocationSelectionActivity.this);
                finish();
                return true;
            default:
                // The helper's clear item is tried first; anything it does not handle goes to the
                // base activity.
                return searchViewHelper.onClearSelected(item) || super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns a summary of at most two names plus ", etc", and the full list. For {A, B, C, D} the
     * summary is "A, B, etc" and the list has all four. Order follows HashSet iteration, not the
     * order of selection; an empty set returns "" and an empty list.
     */
    public void onConfirmClick(View v)
    {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        ArrayList<String> sendBack = new ArrayList<String>();
        for(Object object : selectedLocations)
        {
            if(count == 0)
            {
                sb.append((String) object);
            }
            else if(count == 1)
            {
                sb.append(", ").append((String) object);
            }
            else if(count == 2)
            {
                sb.append(", etc");
            }
            sendBack.add((String) object);
            count ++;
        }

        Intent intent = new Intent();
        intent.putExtra("selected_location", sb.toString());
        intent.putStringArrayListExtra("selected_locations_list", sendBack);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
