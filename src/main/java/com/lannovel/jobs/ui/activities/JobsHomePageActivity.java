/*
 * Entry screen of the jobs section. onCreate sets the layout, a blank action-bar title and a
 * custom home indicator. onResume tags analytics with custom dimension 2 set to "jobs" each time
 * the screen comes back. The options menu callback returns true without inflating anything, and
 * item selection is left to the superclass.
 */
package com.lannovel.jobs.ui.activities;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.lannovel.R;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;

public class JobsHomePageActivity extends BaseActivity
{
    public static final int HOME_TAB_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jobs_activity_home_page);

        final ActionBar actionBar = getSupportActionBar();
        // An empty title keeps the action bar free of text while the custom indicator is shown.
        actionBar.setTitle("");

        actionBar.setHomeAsUpIndicator(R.drawable.generic_optionmenu_icon);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState)
    {
        super.onPostCreate(savedInstanceState, persistentState);
        throw null;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true lets a menu be displayed, but nothing is added to it here.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Set again on every resume, so the dimension is restored after other sections change it.
        GATracker.setCustomDimension(2, "jobs");
    }
}
