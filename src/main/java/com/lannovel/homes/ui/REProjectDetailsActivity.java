/*
 * Hosts REProjectDetailFragment for one project id. launch and launchWithBundles log a page-launch
 * event and start the activity with the id under "id"; the second also forwards two bundles under
 * paramsBundleKey and queryBundleKey. onCreate copies the id, renamed to "projectId", and both
 * bundles into the fragment's arguments, and adds the fragment only on first creation.
 * onPostCreate logs a page-loaded event.
 */
package com.lannovel.homes.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.utils.LogUtils;

public class REProjectDetailsActivity extends BaseActivity
{
    static {
        LogUtils.makeLogTag("REProjectDetailsActivity");
    }

    /**
     * The same keys name the extras on the intent and the entries in the fragment arguments, so
     * both sides must agree.
     */
    public static final String paramsBundleKey = "params_bundle";
    public static final String queryBundleKey = "query_bundle";

    /**
     * projectId is unboxed by putLong, so a null id throws NullPointerException.
     */
    public static void launch(Context context, Long projectId) {

        GATracker.trackEvent("lannovel" , "real_estate_projects_vap", "_page_launched");

        Bundle extras = new Bundle();

        extras.putLong("id", projectId);

        Intent intent = new Intent(context, REProjectDetailsActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public static void launchWithBundles(Long projectId, Context context, Bundle qBundle, Bundle searchBundle) {
        GATracker.trackEvent("lannovel" , "real_estate_projects_vap", "_page_launched");

        Bundle extras = new Bundle();

        extras.putLong("id", projectId);

        Intent intent = new Intent(context, REProjectDetailsActivity.class);
        intent.putExtras(extras);
        intent.putExtra(paramsBundleKey, qBundle);
        intent.putExtra(queryBundleKey, searchBundle);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131493766);
        
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // if fragment is reconstructed by the fw, bail out
        if (fragmentManager.findFragmentById(2131299927) != null) return;

        // When extras are missing, the id becomes 0 and the bundles become null.
        long projectId = getIntent().getLongExtra("id", 0);
        Bundle qBundle = getIntent().getBundleExtra(paramsBundleKey);
        Bundle searchBundle = getIntent().getBundleExtra(queryBundleKey);

        Fragment fragment = new REProjectDetailFragment();
        Bundle args = new Bundle();
        args.putLong("projectId", projectId);
        args.putBundle(paramsBundleKey, qBundle);
        args.putBundle(queryBundleKey, searchBundle);
        fragment.setArguments(args);

        // The fragment goes into the same container id that the check above tests, which keeps the
        // recreation check valid.
        transaction.add(2131299927, fragment, null);
        transaction.commit();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        GATracker.trackEvent("lannovel" , "real_estate_projects_vap", "_page_loaded");
    }

}
