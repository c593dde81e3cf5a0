package com.lannovel.education.ui;

import androidx.appcompat.widget.SearchView;

/**
 * The search field of the education city picker: the city list is filtered by the typed text as
 * it changes.
 */
public class QueryTextListener implements SearchView.OnQueryTextListener {

    public final SelectCityFragment fragment;

    public QueryTextListener(SelectCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        SelectCityFragment.reloadWithQuery(fragment, query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        SelectCityFragment.reloadWithQuery(fragment, newText);
        return true;
    }
}
