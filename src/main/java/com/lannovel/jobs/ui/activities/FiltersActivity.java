/*
 * Shows the filter layout full screen with the action bar hidden. When the activity is destroyed
 * and JobsFilterFragment.submitted is false, it deletes the stored value for each server_send_key
 * in JobsFilterFragment.filterModels, so unsubmitted filter choices are thrown away.
 */
package com.lannovel.jobs.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.lannovel.jobs.ui.fragments.JobsFilterFragment;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.FilterModel;
import com.lannovel.old.models.KeyValue;

import java.util.ArrayList;

public class FiltersActivity extends BaseActivity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131492918);

        ActionBar actionBar = getSupportActionBar();

        actionBar.hide();
    }

    @Override
    public final void onDestroy()
    {
       if(!JobsFilterFragment.submitted)
       {
           ArrayList<FilterModel> filterModels = JobsFilterFragment.filterModels;
           // A null list means there is nothing to clear.
           if(filterModels != null)
           {
               for (FilterModel filterModel : filterModels)
               {
                   KeyValue.deleteKeyValue(this, filterModel.server_send_key);
               }

           }
       }

        // The cleanup reads the fragment's static state before the superclass tears the activity
        // down.
        super.onDestroy();
    }
}
