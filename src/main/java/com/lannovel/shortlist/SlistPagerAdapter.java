package com.lannovel.shortlist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the shortlist screen: one ShortListedCatFragment for each category of shortlisted
 * ads, in the order of fragments (the screen shares that list).
 */
public class SlistPagerAdapter extends FragmentPagerAdapter {
    public List fragments = new ArrayList();

    public SlistPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Object fragment = fragments.get(position);
        return fragment instanceof ShortListedCatFragment ? ((ShortListedCatFragment) fragment).getTitle() : null;
    }
}
