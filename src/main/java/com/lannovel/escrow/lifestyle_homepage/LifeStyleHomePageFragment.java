package com.lannovel.escrow.lifestyle_homepage;

import android.os.Bundle;

import com.lannovel.homepage.helper.CategoryPageFragment;

/**
 * The home and lifestyle category home of the home screen (category 40): the category's page as the home
 * screen shows it for a category, its spotlight ads and the way to all its ads.
 */
public class LifeStyleHomePageFragment extends CategoryPageFragment {

    public static final int CATEGORY_ID = 40;

    public LifeStyleHomePageFragment() {
        Bundle args = new Bundle();
        args.putInt("arg_category_id", CATEGORY_ID);
        setArguments(args);
    }
}
