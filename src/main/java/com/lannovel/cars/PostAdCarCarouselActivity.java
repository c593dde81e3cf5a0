/*
 * Hosts the car post-ad carousel: it sets the layout, titles the action bar with the sell string
 * and, on first creation, adds PostAdCarCarouselFragmentPage1 into cars_container.
 */
package com.lannovel.cars;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
        actionBar.setTitle(getResources().getString(R.string.sell));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Adds the first carousel page into cars_container without a tag, on first creation only.
        if (savedInstanceState == null) {
            // Skipped on recreation because the FragmentManager restores the existing page, and
            // adding it again would stack a second copy.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.cars_container, new PostAdCarCarouselFragmentPage1(), null);
            // commit() is asynchronous, so the fragment attaches after this call returns, not
            // within it.
            transaction.commit();
        }
    }
}
