package com.lannovel.education.ui.seoSelectCity;

import androidx.appcompat.widget.SearchView;

/**
 * The search field of the city (or country) picker: the list shows the names holding the typed
 * text.
 */
public class CitySearchQueryListener implements SearchView.OnQueryTextListener {

    public final SelectCitySeoActivity activity;

    public CitySearchQueryListener(SelectCitySeoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (activity.adapter != null) {
            activity.adapter.filterCities(newText != null ? newText : "");
        }
        return true;
    }
}
