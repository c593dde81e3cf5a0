package com.lannovel.bgs.cars.myinventory;

import android.os.Bundle;

import com.lannovel.ui.postadv2.GenericFormActivity;

/**
 * The filter of the dealer's inventory: the used-cars filter form (category 71, from the
 * intent's query bundle), which hands the chosen filter back ("filter_data", "filter_model").
 */
public class MyInventoryFilterActivity extends GenericFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(EXTRA_FORM_PROVIDER, FORM_FILTER);
        super.onCreate(savedInstanceState);
    }
}
