/*
 * Adds two message codes for project screens to the VAP create-alert handler. The parent handles
 * each message first. Code 12 shows the create alert when the fragment is added and its
 * requirement constants are not shown, and code 13 shows it when they are shown.
 */
package com.lannovel.homes.ui;

import android.os.Message;

import androidx.fragment.app.Fragment;

import com.lannovel.homes.vapv2.REVapCreateAlertHandler;

public class REProjectCreateAlertHandler extends REVapCreateAlertHandler
{

    public REProjectCreateAlertHandler(DataProvider fragment) {
        super(fragment);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        Fragment fragment = this.fragment;

        switch (msg.what) {
            case 12:

                // A message that arrives once the fragment is no longer added is ignored.
                if (!((DataProvider) fragment).getFragment().isAdded()) {
                    break;
                }

                if (!((DataProvider) fragment).getRequirementConstants().isShown()) {
                    ((DataProvider) fragment).showCreateAlert();
                }

                break;
            case 13:

                if (!((DataProvider) fragment).getFragment().isAdded()) {
                    break;
                }

                if (((DataProvider) fragment).getRequirementConstants().isShown()) {
                    ((DataProvider) fragment).showCreateAlert();
                }

                break;
        }
    }
}
