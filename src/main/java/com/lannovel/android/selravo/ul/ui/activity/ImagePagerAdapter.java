package com.lannovel.android.selravo.ul.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The pages of the image viewer: one ImageFragment for each URL of the viewer.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    public final ImageViewerActivity activity;

    public ImagePagerAdapter(ImageViewerActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        ImageViewerActivity.ImageFragment fragment = new ImageViewerActivity.ImageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("_url", (String) activity.imageUrls.get(position));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return activity.imageUrls == null ? 0 : activity.imageUrls.size();
    }
}
