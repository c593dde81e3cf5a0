/*
 * Backs a tab pager with three parallel lists that the caller fills: tab JSON objects, titles and
 * tab types. getCount uses titles only, so all three lists must have the same length and the same
 * order. getItem builds a new LannovelAssuredTabItemFragment and passes it the tab JSON as a
 * string and the tab type in its arguments.
 */
package com.lannovel.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.ui.assured.Fragments.LannovelAssuredTabItemFragment;

import java.io.Serializable;
import java.util.ArrayList;

public class LannovelAssuredTabAdapter extends FragmentStatePagerAdapter {

    public LannovelAssuredTabAdapter(FragmentManager fm) {
        // Behavior 0 is FragmentStatePagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT.
        super(fm, 0);
    }

    /**
     * The list references are final but their contents are not. Changing them needs
     * notifyDataSetChanged for the pager to pick up the change.
     */
    public final ArrayList                 tabDataList = new ArrayList<JsonObject>();
    public final ArrayList                 titles = new ArrayList<String>();
    public final ArrayList                 tabTypes = new ArrayList();

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();
        // The JSON object is stored as its string form, which is Serializable.
        bundle.putSerializable("TAB_DATA", ((JsonElement) tabDataList.get(position)).toString());
        // Each tab type must implement Serializable, or this cast throws ClassCastException.
        bundle.putSerializable("lannovel_assured_item_tab_type", (Serializable) tabTypes.get(position));
        LannovelAssuredTabItemFragment fragment = new LannovelAssuredTabItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
