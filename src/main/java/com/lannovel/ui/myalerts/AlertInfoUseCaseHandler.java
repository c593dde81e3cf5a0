/*
 * Opens the detail screen for a tapped alert row and reloads the alert list when that screen
 * reports back. onClick starts ViewAlertActivity through the fragment with request code 1, so the
 * result comes back to that fragment and on to onActivityResult here. The other lifecycle
 * callbacks do nothing.
 */
package com.lannovel.ui.myalerts;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.models.myalerts.MyAlertsResponse;
import com.lannovel.ui.myads.AdListFragment;
import com.lannovel.ui.myads.UseCaseHandler;

public class AlertInfoUseCaseHandler implements UseCaseHandler
{

    /**
     * fragment, viewManager and activity are public and must be set by whoever creates the handler
     * before onClick or onActivityResult runs.
     */
    public AdListFragment fragment;
    public MyAlertsAdListViewManager viewManager;
    public FragmentActivity activity;

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onEvent(String eventKey) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // reload the alerts after returning from the alert info screen with a changed alert
        if (requestCode == 1 && (resultCode == 1
                || resultCode == 2)) {
            viewManager.refresh();
        }
    }

    @Override
    public void onClick(View view)
    {
        // The clicked view's tag must hold a MyAlertsResponse.AlertData, or the cast throws.
        MyAlertsResponse.AlertData alertTag = (MyAlertsResponse.AlertData) view.getTag();
        Intent intent = new Intent(activity, ViewAlertActivity.class);
        intent.putExtra("mAlertId", Long.valueOf(alertTag.getId()))
                .putExtra("from", "myalerts")
                .putExtra("isNewAlert", alertTag.newValue());
        fragment.startActivityForResult(intent, 1);
    }

}
