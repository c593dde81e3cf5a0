package com.lannovel.cars.parknsell;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lannovel.howquikrworks.TutorialFragment;

/**
 * The slides of a visual tutorial. Type 1 is the app's tutorial (HowLannovelWorks): post ad,
 * search and browse, one TutorialFragment each, told its position.
 */
public class TutorialPagerAdapter extends FragmentStatePagerAdapter {

    public static final int TYPE_HOW_IT_WORKS = 1;

    public final int type;

    public TutorialPagerAdapter(FragmentManager fragmentManager, int behavior, int type) {
        super(fragmentManager, behavior);
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return type == TYPE_HOW_IT_WORKS ? TutorialFragment.titleIds.length : 0;
    }
}
