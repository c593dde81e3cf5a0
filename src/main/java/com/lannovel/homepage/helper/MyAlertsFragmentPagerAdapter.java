/*
 * Pager adapter with two tabs: position 0 is an AlertsFragment, and position 1 is a
 * MatchingAdsFragment built from the alertId and gcm given to the constructor. The constructor
 * stores those values in static fields, so the newest adapter's values are the ones every
 * instance's getItem uses. Tab titles come from MY_ALERTS_RES_IDS.
 */
package com.lannovel.homepage.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lannovel.LannovelApplication;
import com.lannovel.R;

public class MyAlertsFragmentPagerAdapter extends FragmentPagerAdapter
{
    public static final int[] MY_ALERTS_RES_IDS;
    static long alertId;
    static String gcm;
    /**
     * getCount returns a literal 2 rather than this field, and both must match the two entries of
     * MY_ALERTS_RES_IDS.
     */
    final int PAGE_COUNT;
    
    static {
        MY_ALERTS_RES_IDS = new int[] { R.string.alerts, R.string.matching_ads };
    }
    
    public MyAlertsFragmentPagerAdapter(final FragmentManager fragmentManager, final long alertId, final String gcm) {
        super(fragmentManager);
        this.PAGE_COUNT = 2;
        MyAlertsFragmentPagerAdapter.alertId = alertId;
        MyAlertsFragmentPagerAdapter.gcm = gcm;
    }
    
    @Override
    public int getCount() {
        return 2;
    }
    
    @Override
    public Fragment getItem(final int n) {
        if (n == 0) {
            return AlertsFragment.newInstance();
        }
        if (n == 1) {
            return MatchingAdsFragment.newInstance(MyAlertsFragmentPagerAdapter.alertId, MyAlertsFragmentPagerAdapter.gcm);
        }
        // Any position other than 0 or 1 falls back to an AlertsFragment.
        return AlertsFragment.newInstance();
    }
    
    @Override
    public CharSequence getPageTitle(final int n) {
        // Titles are resolved through the application context; a position outside 0–1 throws
        // ArrayIndexOutOfBoundsException.
        return LannovelApplication.context.getString(MyAlertsFragmentPagerAdapter.MY_ALERTS_RES_IDS[n]);
    }
}
