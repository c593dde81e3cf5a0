package com.lannovel.escrow.homepage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** The tabs of the store row of the mobiles home page: one LannovelXPhoneFragment per title, for that row of phones. */
public class LannovelXPagerAdapter extends FragmentStatePagerAdapter {

    public String[] tabTitles = new String[0];

    public LannovelXPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        LannovelXPhoneFragment fragment = new LannovelXPhoneFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
