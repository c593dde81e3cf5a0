/*
 * Hosts an UnlockPackFragment in the simple content container. The "totalUnlock" extra is passed
 * to it as its only argument. Pressing back finishes the activity directly.
 */
package com.lannovel.jobs.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.jobs.ui.fragments.UnlockPackFragment;
import com.lannovel.old.BaseActivity;

public class BuyJobsPackActivity extends BaseActivity
{
    @Override
    public final void onBackPressed()
    {
        // NOTE: custom back behaviour. do not call super
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_content);

        // A missing "totalUnlock" extra reads as 0.
        int totalUnlock = getIntent().getExtras().getInt("totalUnlock");

        UnlockPackFragment unlockPackFragment = new UnlockPackFragment();
        Bundle args = new Bundle();
        args.putInt("totalUnlock", totalUnlock);
        unlockPackFragment.setArguments(args);

        // put the fragment into the container
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ftrans = fm.beginTransaction();
        // replace swaps out any fragment already in demo_fragment, including one restored after
        // the activity is recreated.
        ftrans.replace(R.id.demo_fragment, unlockPackFragment, null);
        ftrans.commit();
    }
}
