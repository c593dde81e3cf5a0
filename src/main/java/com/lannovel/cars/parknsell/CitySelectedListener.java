package com.lannovel.cars.parknsell;

import android.view.View;
import android.widget.AdapterView;

import com.lannovel.homes.models.builder.BuilderSnippet;
import com.lannovel.homes.models.builder.Cities;
import com.lannovel.homes.ui.REBuilderFragment;

/**
 * The city picker of the builder page: picking another of the builder's cities loads the builder's
 * projects in that city.
 */
public class CitySelectedListener implements AdapterView.OnItemSelectedListener {

    public final REBuilderFragment fragment;
    public final BuilderSnippet builderSnippet;
    public final int type;

    public CitySelectedListener(REBuilderFragment fragment, BuilderSnippet builderSnippet, int type) {
        this.fragment = fragment;
        this.builderSnippet = builderSnippet;
        this.type = type;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Cities city = builderSnippet.getCities().get(position);
        String name = city.getName();
        if (!fragment.canSelectCity || name == null || name.equals(fragment.selectedCity)) {
            return;
        }
        fragment.selectedCity = name;
        fragment.cityId = Long.parseLong(city.getId());
        fragment.requestBuilderInfo(fragment.builderId, fragment.cityId);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
