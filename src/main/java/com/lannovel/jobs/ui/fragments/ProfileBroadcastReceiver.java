package com.lannovel.jobs.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannovel.old.models.Location;
import com.lannovel.old.utils.UserUtils;

/**
 * Locality loading of the create-profile form ("loading", then "done", broadcast locally by
 * JobsHelper.loadLocalities): once done, the locality field shows when the user's city has
 * localities.
 */
public class ProfileBroadcastReceiver extends BroadcastReceiver {

    public final CreateProfileFragment fragment;

    public ProfileBroadcastReceiver(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"done".equals(intent.getAction()) || !fragment.isAdded() || fragment.profileViews == null) {
            return;
        }
        boolean loaded = Location.hasLocationLoaded(context, UserUtils.getUserCityId());
        fragment.profileViews.locality.setVisibility(loaded ? View.VISIBLE : View.GONE);
    }
}
