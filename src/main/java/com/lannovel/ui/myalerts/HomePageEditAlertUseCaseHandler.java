/*
 * Opens the same alert edit form as the fragment-based edit handler, but launches it from an
 * activity. onClick reads the alert from the view's tag and starts GenericFormActivity on the
 * activity with request code 4. Any result therefore reaches that activity, and onActivityResult
 * here does nothing.
 */
package com.lannovel.ui.myalerts;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.models.myalerts.MyAlertsResponse;
import com.lannovel.ui.myads.UseCaseHandler;
import com.lannovel.ui.postadv2.GenericFormActivity;

public class HomePageEditAlertUseCaseHandler implements UseCaseHandler
{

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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onClick(View view)
    {
        MyAlertsResponse.AlertData myAlertData = (MyAlertsResponse.AlertData) view.getTag();

        // The intent's context comes from the clicked view, so activity is the only field that
        // must be set.
        Intent myAlertsEditIntent = new Intent(view.getContext(), GenericFormActivity.class);
        myAlertsEditIntent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 3);
        myAlertsEditIntent.putExtra("id", Long.valueOf(myAlertData.getId()));
        activity.startActivityForResult(myAlertsEditIntent, 4);
    }

}
