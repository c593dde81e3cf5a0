/*
 * Opens the alert form for an existing alert and reloads the list when the form returns. onClick
 * takes the alert from the clicked view's tag and passes its id as a Long under "id", along with
 * form provider 3. It starts the form through the fragment with request code 2. onActivityResult
 * refreshes only for request code 2 with result code 2.
 */
package com.lannovel.ui.myalerts;

import android.content.Intent;
import android.view.View;

import com.lannovel.models.myalerts.MyAlertsResponse;
import com.lannovel.ui.myads.AdListFragment;
import com.lannovel.ui.myads.UseCaseHandler;
import com.lannovel.ui.postadv2.GenericFormActivity;

public class EditAlertUseCaseHandler implements UseCaseHandler
{
    public AdListFragment fragment;
    public MyAlertsAdListViewManager viewManager;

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
        if (requestCode == 2)
        {
            if (resultCode == 2) {
                viewManager.refresh();
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // The tag must be an AlertData, or the cast throws.
        MyAlertsResponse.AlertData myAlertData = (MyAlertsResponse.AlertData) view.getTag();
        Intent myAlertsIntent = new Intent(fragment.getContext(), GenericFormActivity.class);
        myAlertsIntent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 3);
        myAlertsIntent.putExtra("id", Long.valueOf(myAlertData.getId()));
        fragment.startActivityForResult(myAlertsIntent, 2);
    }

}
