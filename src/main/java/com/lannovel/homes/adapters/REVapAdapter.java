/*
 * Pages through property ids with one new REVapFragment per id; the page count is the list size.
 */
package com.lannovel.homes.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lannovel.homes.ui.REVapFragment;

import java.util.List;

public class REVapAdapter extends FragmentStatePagerAdapter {

    public final long cityId;
    public final List propertyIds;
    public final Bundle arguments;

    public REVapAdapter(FragmentManager fm, List propertyIds, long cityId, Bundle arguments) {
        super(fm, 0);
        this.cityId = cityId;
        this.propertyIds = propertyIds;
        this.arguments = arguments;
    }

    @Override
    public int getCount() {
        return propertyIds.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Each entry must be a decimal string, so "1234" becomes 1234L. A copy of the shared
        // arguments, or an empty Bundle, then gets this page's propertyId and the cityId, which
        // leaves the shared Bundle unchanged.
        long id = Long.parseLong((String) propertyIds.get(i));
        REVapFragment f = new REVapFragment();

        Bundle bundle = arguments != null ? new Bundle(arguments) : new Bundle();
        bundle.putLong("propertyId", id);
        bundle.putLong("cityId", cityId);
        f.setArguments(bundle);

        return f;
    }
}
