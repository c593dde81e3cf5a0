/*
 * Hosts the detailed category list layout, titles its action bar with the categories header string
 * and turns on the up arrow so the user can navigate back.
 */
package com.lannovel.escrow.nationwide;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.lannovel.R;
import com.lannovel.old.BaseActivity;

public class NationwideAllCategoryActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.escrow_nationwide_all_cat_activity);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.header_cats);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
