/*
 * Shows the user's ads as two tabs, active and inactive, each an AdListFragment told which list to
 * show by its adListType argument. onCreate creates or restores the DataSession, then connects a
 * FragmentStatePagerAdapter to the ViewPager and TabLayout. getDataSession exposes that session,
 * and onSaveInstanceState writes it back under the same key. The options menu opens
 * AdPacksActivity.
 */
package com.lannovel.ui.myads;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lannovel.R;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;

public class MyAdsActivity extends BaseActivity implements AdListActivity {

    public DataSession session;

    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Indexed by page position, so its order must match the cases in getItem and its length the
     * count of 2 from getCount.
     */
    public static final String[] tabTitles = new String[]{"Active Ads","Inactive Ads"};

    @Override
    public DataSession getDataSession() {
        return session;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_ads);

        // The custom dimension is set only when the launching intent has a non-empty from extra.
        if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("from")))
            GATracker.setCustomDimension(5, getIntent().getExtras().getString("from"));


        final ActionBar actionBar = getSupportActionBar();
        // Zero elevation removes the action bar's shadow above the tab strip.
        actionBar.setElevation(0);


        // First launch gets a new BaseDataSession; after recreation the parcelable saved in
        // onSaveInstanceState is reused, so the Session key must match in both places.
        if (savedInstanceState == null) {
            session = new BaseDataSession();
        } else {
            session = savedInstanceState.getParcelable("Session");
        }

        viewPager = (ViewPager) findViewById(R.id.pagerMyAds);
        tabLayout = (TabLayout) findViewById(R.id.pager_tab_strip);

        // With BEHAVIOR_SET_USER_VISIBLE_HINT the pager tells fragments about page visibility
        // through setUserVisibleHint.
        final CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        viewPager.setAdapter(customPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my_ads, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the buy-package item is handled here: it is logged and opens AdPacksActivity with
        // from set to myAds. Every other item goes to the superclass.
        if (id == R.id.buy_ad_package_menu_item) {
            GATracker.trackEvent("lannovel", "lannovel_myads", "_buycredits");
            Intent activityIntent = new Intent(this, AdPacksActivity.class);
            activityIntent.putExtra("from", "myAds");
            startActivity(activityIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("Session", session);
        super.onSaveInstanceState(outState);
    }

    public static class CustomPagerAdapter extends FragmentStatePagerAdapter
    {
        public CustomPagerAdapter(FragmentManager fm, int behavior)
        {
            super(fm, behavior);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Both pages are AdListFragment instances that differ only in their adListType string.
            // That string comes from AdListType, so getType can map it back. A position other than
            // 0 or 1 returns null.
            Fragment f = null;
            switch (position) {
                case 0:
                    f = new AdListFragment();
                    Bundle activeadsBundle = new Bundle();
                    activeadsBundle.putString("adListType",
                            MyAdsListFactoryProvider.AdListType.ACTIVE_MY_ADS.getStringTag());
                    f.setArguments(activeadsBundle);
                    break;
                case 1:
                    f = new AdListFragment();
                    Bundle inactiveadsBundle = new Bundle();
                    inactiveadsBundle.putString("adListType",
                            MyAdsListFactoryProvider.AdListType.INACTIVE_MY_ADS.getStringTag());
                    f.setArguments(inactiveadsBundle);
                    break;

            }
            return f;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
