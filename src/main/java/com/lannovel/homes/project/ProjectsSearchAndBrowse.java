/*
 * Hosts the projects listing screen. On a fresh start it adds ProjectsSearchAndBrowseFrag, giving
 * it the launching intent's "params" bundle and the intent's full extras as "query". The options
 * menu hides one item and adds a location item through LocationMenuUtils. That helper also
 * receives every click the activity does not handle itself, while the search item opens
 * SearchActivity. Picking a city restarts the activity with the new city in its intent. On
 * destroy, the saved filter preference and the helper's pending state are cleared.
 */
package com.lannovel.homes.project;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.lannovel.homes.persistence.REPreferenceManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.BaseDrawerActivity;
import com.lannovel.ui.searchv2.SearchActivity;
import com.lannovel.utils.LocationMenuUtils;

public class ProjectsSearchAndBrowse extends BaseDrawerActivity
{
    public static final int defaultValue = 0;
    public final LocationMenuUtils locationMenuUtils = new LocationMenuUtils();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131494038);
        // When state is restored, the fragment manager re-adds the existing fragment itself, so
        // adding another one here would stack a duplicate listing.
        if (savedInstanceState != null)
        {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ProjectsSearchAndBrowseFrag searchAndBrowseFrag = new ProjectsSearchAndBrowseFrag();
        Bundle bundle = new Bundle();
        bundle.putBundle("params", this.getIntent().getBundleExtra("params"));
        // getExtras() also contains "params", so "query" carries every extra the screen was
        // started with.
        bundle.putBundle("query", this.getIntent().getExtras());
        searchAndBrowseFrag.setArguments(bundle);
        fragmentTransaction.add(2131300334, searchAndBrowseFrag, null);
        // Throws if called after the activity state has been saved.
        fragmentTransaction.commit();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(2131558416, menu);
        MenuItem item = menu.findItem(2131299142);
        // The hidden item is also the one onOptionsItemSelected returns false for.
        item.setVisible(false);
        locationMenuUtils.addLocationMenuItem(this, menu);
        return true;
    }

    /**
     * A city picked from the Location item (1101) is saved and broadcast as the listings' own city
     * picker does it, and the listing starts again with that city's projects, named by id and by
     * name, without the place (auto_suggest) of the old city's search.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1101 && resultCode == RESULT_OK)
        {
            // A result without the extra yields city id 0.
            long cityId = data.getLongExtra("selected_city_id", 0L);
            String cityName = data.getStringExtra("selected_item");
            UserUtils.saveCityId(cityId, this);
            UserUtils.saveCityName(cityName);
            sendBroadcast(new Intent("home_city_changed").putExtra("cityId", cityId).putExtra("cityName", cityName),
                    "com.lannovel.permission.CUSTOM_BROADCAST");
            getIntent().putExtra("cityId", cityId).putExtra("cityName", cityName).removeExtra("auto_suggest");
            // finish() followed by startActivity(getIntent()) rebuilds the screen and its fragment
            // from the edited intent, because a fresh instance has no saved state.
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    public final void onDestroy()
    {
        REPreferenceManager reProjectPreferenceManager = REPreferenceManager.getInstance(this);
        SharedPreferences preferences = reProjectPreferenceManager.preferences;
        // Removing the "re_snb_filter" key means a later launch starts without the filter stored
        // under it.
        preferences.edit().remove("re_snb_filter").apply();
        locationMenuUtils.clearPending();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The hidden item returns false so it is left to other handlers. The search item opens
        // SearchActivity. Any other id is passed to LocationMenuUtils, whose return value becomes
        // the result.
        if (id != 2131299142)
        {
            if (id != 2131299146)
            {
                return locationMenuUtils.handleMenuItemClick(item, this);
            } else
            {
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("parent", "snb");
                // With SINGLE_TOP, a SearchActivity already at the top of the task is reused
                // instead of being stacked again.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return true;
            }
        } else
        {
            return false;
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // getSupportActionBar() is null when the theme provides no action bar, so the title setup
        // is skipped in that case.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setIcon(null);
            getSupportActionBar().setLogo(null);
            getSupportActionBar().setTitle("Projects");
        }
        GATracker.trackEvent("lannovel", "real_estate_projects_snb", "_page_loaded");
    }
}
