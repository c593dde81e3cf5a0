/*
 * Shows views that were built beforehand as pager pages. Each page wraps its view in a new
 * TabViewFragment. Titles come from sectionInfo.sections at the same index. The views and
 * sectionInfo fields must be set before paging starts, and sections needs at least as many entries
 * as views.
 */
package com.lannovel.ui.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.fragment.TabViewFragment;

import java.util.ArrayList;

public class PrecreatedViewsAdapter extends FragmentPagerAdapter {
    public ArrayList                  views;
    public FormAttributes.SectionInfo sectionInfo;

    public PrecreatedViewsAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sectionInfo.sections.get(position).title;
    }

    @Override
    public Fragment getItem(int position) {
        TabViewFragment tabViewFragment = new TabViewFragment();
        // The same view instance is handed to the fragment, not a new one.
        tabViewFragment.contentView = (View) views.get(position);
        return tabViewFragment;
    }
}
