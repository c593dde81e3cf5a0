/*
 * Hosts the real estate search screen. startSearch packs the property type, selected option, city
 * id and city name into the intent, clears the static filterDataManager and starts the activity.
 * onCreate reads those extras back into a RESearchFragment's arguments. When filterDataManager is
 * set at creation time, the fragment also gets a new CardFormWatcher.
 */
package com.lannovel.homes.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import b.BundleBuilder;

import com.lannovel.R;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.ui.filterv2.RE.REFilterDataManager;

public class RESearchActivity extends BaseJsonActivity implements RESearchFragment.OnFragmentInteractionListener{

    public String propertyType;
    public String propertyOptionSelectedItem;
    public long cityId;
    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them.
     */
    public static REFilterDataManager filterDataManager;

    public static void startSearch(FragmentActivity activity, String propertyType, String propertyOptionSelectedItem, long cityId, String cityName) {
        Intent intent = new Intent(activity, RESearchActivity.class);
        intent.putExtra("propertyType", propertyType);
        intent.putExtra("propertyOptionSelectedItem", propertyOptionSelectedItem);
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        filterDataManager = null;
        activity.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        propertyType = getIntent().getStringExtra("propertyType");
        propertyOptionSelectedItem = getIntent().getStringExtra("propertyOptionSelectedItem");
        // Defaults to 0 when the intent carries no city id.
        cityId = getIntent().getLongExtra("cityId", 0);
        String cityName = getIntent().getStringExtra("cityName");
        Fragment fragment;
        // Both branches build identical arguments; the only difference is the CardFormWatcher
        // attached in the second.
        if (filterDataManager == null) {
            fragment = new RESearchFragment();
            Bundle arguments = BundleBuilder.of("propertyType", propertyType, "propertyOptionSelectedItem", propertyOptionSelectedItem);
            arguments.putLong("cityId", cityId);
            arguments.putString("cityName", cityName);
            fragment.setArguments(arguments);
        } else {
            CardFormWatcher cardFormWatcher = new CardFormWatcher();
            RESearchFragment searchFragment = new RESearchFragment();
            Bundle arguments = BundleBuilder.of("propertyType", propertyType, "propertyOptionSelectedItem", propertyOptionSelectedItem);
            arguments.putLong("cityId", cityId);
            arguments.putString("cityName", cityName);
            searchFragment.setArguments(arguments);
            searchFragment.cardFormWatcher = cardFormWatcher;
            fragment = searchFragment;
        }
        // The fragment is added to homes_container without a tag, only when there is no saved state.
        if (savedInstanceState == null) {
            // On recreation, the fragment manager restores the fragment it already holds, so the
            // one built above is discarded rather than added twice.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.homes_container, fragment, null)
                    .commit();
        }
    }

}
