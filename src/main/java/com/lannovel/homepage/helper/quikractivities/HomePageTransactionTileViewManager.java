package com.lannovel.homepage.helper.quikractivities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.homepage.helper.v2.PostAdResumeFragment;
import com.lannovel.homepage.helper.v2.TransactionalTileFragment;

import java.util.ArrayList;

/**
 * Shows the pending-activity tiles in the module's pager: the post-ad draft first (when there is
 * one), then one tile per pending activity. With none the module is hidden.
 */
public class HomePageTransactionTileViewManager {
    public final Fragment fragment;
    public final View view;
    public final ArrayList<String> tiles = new ArrayList<>();
    public boolean hasDraft;

    public HomePageTransactionTileViewManager(Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public void show(boolean draft, ArrayList<String> tileData) {
        hasDraft = draft;
        tiles.clear();
        tiles.addAll(tileData);
        int count = tiles.size() + (hasDraft ? 1 : 0);
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count == 0 || !fragment.isAdded()) {
            return;
        }
        ViewPager pager = view.findViewById(R.id.pending_activities_pager);
        pager.setAdapter(new FragmentStatePagerAdapter(fragment.getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (hasDraft && position == 0) {
                    return new PostAdResumeFragment();
                }
                TransactionalTileFragment tile = new TransactionalTileFragment();
                Bundle arguments = new Bundle();
                arguments.putString("data", tiles.get(hasDraft ? position - 1 : position));
                tile.setArguments(arguments);
                return tile;
            }

            @Override
            public int getCount() {
                return tiles.size() + (hasDraft ? 1 : 0);
            }
        });
    }
}
