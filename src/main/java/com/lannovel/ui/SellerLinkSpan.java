package com.lannovel.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lannovel.ui.widget.ProfileImageFragment;

import java.util.ArrayList;

/**
 * The pages of ProfileImageViewerActivity: one ProfileImageFragment per URL of its list (under
 * the argument "_url"). fragments holds each page made so far at its position, so that the
 * activity can hand the page on screen its permission results.
 */
public class SellerLinkSpan extends FragmentStatePagerAdapter
{
    public final ProfileImageViewerActivity activity;
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public SellerLinkSpan(ProfileImageViewerActivity activity, FragmentManager fragmentManager)
    {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return activity.urlList == null ? 0 : activity.urlList.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        ProfileImageFragment fragment = new ProfileImageFragment();
        Bundle args = new Bundle();
        args.putString("_url", (String) activity.urlList.get(position));
        fragment.setArguments(args);
        while (fragments.size() <= position)
        {
            fragments.add(null);
        }
        fragments.set(position, fragment);
        return fragment;
    }
}
