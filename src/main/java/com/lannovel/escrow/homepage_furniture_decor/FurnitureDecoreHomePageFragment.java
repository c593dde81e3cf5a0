package com.lannovel.escrow.homepage_furniture_decor;

import android.os.Bundle;

import com.lannovel.homepage.helper.CategoryPageFragment;

/**
 * The furniture and decor category home of the home screen (category 56): the category's page as the home
 * screen shows it for a category, its spotlight ads and the way to all its ads.
 */
public class FurnitureDecoreHomePageFragment extends CategoryPageFragment {

    public static final int CATEGORY_ID = 56;

    public FurnitureDecoreHomePageFragment() {
        Bundle args = new Bundle();
        args.putInt("arg_category_id", CATEGORY_ID);
        setArguments(args);
    }
}
