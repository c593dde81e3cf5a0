package com.lannovel.cars;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import com.lannovel.R;
import com.lannovel.old.BaseActivity;

/**
 * PostAd For Car Carousel Activity
 */

public class PostAdCarCarouselActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_ad_car_carousel);
        ActionBar actionBar = getSupportActionBar();
        // Sets the action bar text to the sell string.
        actionBar.setTitle(getResources().getString(R.string.sell));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Adds the first carousel page into cars_container without a tag, on first creation only.
        if (savedInstanceState == null) {
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.h(R.id.cars_container, new PostAdCarCarouselFragmentPage1(), null, 1);
            transaction.n(false);
        }
    }
}
