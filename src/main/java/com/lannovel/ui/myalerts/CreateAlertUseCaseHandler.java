/*
 * Starts the alert creation form and reloads the alert list once the form returns. onClick
 * launches GenericFormActivity through the fragment with form provider 3 and request code 3.
 * onActivityResult refreshes only when that request code comes back with result code 2.
 */
package com.lannovel.ui.myalerts;

import android.content.Intent;
import android.view.View;

import com.lannovel.ui.myads.AdListFragment;
import com.lannovel.ui.myads.UseCaseHandler;
import com.lannovel.ui.postadv2.GenericFormActivity;

public class CreateAlertUseCaseHandler implements UseCaseHandler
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
        if (requestCode == 3) {

            if (resultCode == 2) {
                viewManager.refresh();
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // The view argument is never read, so onClick can be called with null.
        Intent screenAction = new Intent(fragment.getContext(),
                GenericFormActivity.class);
        screenAction.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 3);
        screenAction.putExtra("isPostAd", false);
        screenAction.putExtra("from", "myalerts");
        fragment.startActivityForResult(screenAction, 3);
    }

}
