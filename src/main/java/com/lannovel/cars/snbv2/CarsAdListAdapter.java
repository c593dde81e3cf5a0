package com.lannovel.cars.snbv2;

import com.lannovel.old.adapters.SnBAdapter;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;

/**
 * The rows of the cars and bikes listing: the listing's ad rows.
 */
public class CarsAdListAdapter extends SnBAdapter {

    public CarsAdListAdapter(SearchAndBrowseActivity activity, ArrayList ads) {
        super(activity, ads);
    }
}
