package com.lannovel.bgs.cars;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.R;

/**
 * The dealer's screen: the cars in the dealer's inventory, and adding one, as two tabs.
 */
public class BGSUserActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public BGSPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bgs_user);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.bgs_my_inventory);
        }
        viewPager = (ViewPager) findViewById(R.id.bgs_pager);
        tabLayout = (TabLayout) findViewById(R.id.bgs_tabs);
        adapter = new BGSPagerAdapter(getSupportFragmentManager(),
                new String[]{getString(R.string.bgs_my_inventory), getString(R.string.bgs_add_inventory)});
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
