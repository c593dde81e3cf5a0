package com.lannovel.escrow.electronichomepage;

import android.os.Bundle;

import com.lannovel.homepage.helper.CategoryPageFragment;

/**
 * The electronics category home of the home screen (category 247): the category's page as the home
 * screen shows it for a category, its spotlight ads and the way to all its ads.
 */
public class ElectronicsHomePageFragment extends CategoryPageFragment {

    public static final int CATEGORY_ID = 247;

    public ElectronicsHomePageFragment() {
        Bundle args = new Bundle();
        args.putInt("arg_category_id", CATEGORY_ID);
        setArguments(args);
    }
}
