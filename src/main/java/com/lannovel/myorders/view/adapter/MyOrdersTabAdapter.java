/*
 * Pages between fragments held in a list, with each page title taken from a parallel list at the
 * same index. Callers add to fragments and titles directly and must keep titles at least as long
 * as fragments.
 */
package com.lannovel.myorders.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyOrdersTabAdapter extends FragmentPagerAdapter {

    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    public MyOrdersTabAdapter(FragmentManager manager) {
        // Behavior value 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
        super(manager, 0);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }
}
