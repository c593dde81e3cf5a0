/*
 * Jobs search item click listener that holds an activity and ignores every activity result it
 * receives.
 */
package com.lannovel.jobs.searchv2.Services;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.searchv2.SearchItemClickListener;

public class JobsItemClickListner implements SearchItemClickListener
{
    public AppCompatActivity activity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
