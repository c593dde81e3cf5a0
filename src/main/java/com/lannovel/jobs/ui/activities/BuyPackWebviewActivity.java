/*
 * Hosts a BuyPackWebviewFragment, with no arguments, in the simple content container. Pressing
 * back finishes the activity instead of using the default back handling.
 */
package com.lannovel.jobs.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.jobs.ui.fragments.BuyPackWebviewFragment;
import com.lannovel.old.BaseActivity;

public class BuyPackWebviewActivity extends BaseActivity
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

        BuyPackWebviewFragment buyPackWebviewFragment = new BuyPackWebviewFragment();

        // put the fragment into the container
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ftrans = fm.beginTransaction();
        // This runs on every onCreate, so after the activity is recreated a fresh fragment
        // replaces the restored one.
        ftrans.replace(R.id.demo_fragment, buyPackWebviewFragment, null);
        ftrans.commit();
    }
}
