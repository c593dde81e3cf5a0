package com.lannovel.bgs.cars;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lannovel.bgs.cars.addinventory.AddInventoryFragment;
import com.lannovel.bgs.cars.myinventory.MyInventoryFragment;

/**
 * The two tabs of the dealer's screen: the inventory (0) and adding a car to it (1).
 */
public class BGSPagerAdapter extends FragmentPagerAdapter {

    public final String[] titles;

    public BGSPagerAdapter(FragmentManager manager, String[] titles) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new MyInventoryFragment() : new AddInventoryFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
