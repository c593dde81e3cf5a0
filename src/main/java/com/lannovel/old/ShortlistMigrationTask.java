package com.lannovel.old;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.api.GenericCallback;
import com.lannovel.network.LannovelNetworkPreferenceManager;
import com.lannovel.old.models.ShortlistAdModel;
import com.lannovel.shortlist.ShortListedCatFragment;
import com.lannovel.shortlist.rest.ShortlistRestHelper;

import java.util.ArrayList;

/**
 * Loads the shortlist screen. In the background, the favourites still to be moved to the account
 * (the activity's migrationAdIds) are sent to the server and the migration is marked done; the
 * number of shortlisted ads is read. Then the screen gets its page of shortlisted ads (or the empty
 * view) and the task lets go of itself so a later load can run.
 */
public class ShortlistMigrationTask extends AsyncTask<Boolean, Void, Integer> {
    public final MyShortlistActivity activity;

    public ShortlistMigrationTask(MyShortlistActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(Boolean... params) {
        ArrayList ids = activity.migrationAdIds;
        if (ids != null && !ids.isEmpty()) {
            for (Object id : ids) {
                ShortlistAdModel ad = new ShortlistAdModel();
                ad._id = ((Number) id).longValue();
                ShortlistRestHelper.add(ad, GenericCallback.Adapter.NO_OP);
            }
            SharedPreferences.Editor editor = LannovelNetworkPreferenceManager.getInstance(LannovelApplication.context).editor;
            editor.putBoolean("shortlistTAbleMigrationDone", true);
            editor.commit();
            activity.migrationAdIds = new ArrayList();
        }
        return ShortlistAdModel.getShortlistedAdsCount();
    }

    @Override
    protected void onPostExecute(Integer count) {
        activity.migrationTask = null;
        if (activity.isFinishing() || activity.pagerAdapter == null) {
            return;
        }
        if (activity.progressContainer != null) {
            activity.progressContainer.setVisibility(View.GONE);
        }
        activity.fragmentList.clear();
        if (count != null && count > 0) {
            activity.fragmentList.add(ShortListedCatFragment.newInstance(activity.getString(R.string.shortlist)));
        }
        if (activity.viewPager.getAdapter() == null) {
            activity.pagerAdapter.registerDataSetObserver(activity.pagerListener);
            activity.viewPager.setAdapter(activity.pagerAdapter);
            activity.viewPager.addOnPageChangeListener(activity.pageChangeListener);
            activity.tabLayout.setupWithViewPager(activity.viewPager);
            activity.tabLayout.addOnTabSelectedListener(activity.tabSelectedListener);
        }
        activity.pagerAdapter.notifyDataSetChanged();
        if (activity.pendingPage < activity.pagerAdapter.getCount()) {
            activity.viewPager.setCurrentItem(activity.pendingPage);
        }
    }

    @Override
    protected void onCancelled() {
        activity.migrationTask = null;
    }
}
