package com.lannovel.jobs.ui.activities;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.extras.JobsHelper;

/**
 * Answer of unlocking a contact number from the user's pack: the number is dialled; a refusal
 * shows the server's reason.
 */
public class EmptyButtonListener implements Callback {

    public final ActivityNewApplyDetails activity;
    public final String contactMobile;

    public EmptyButtonListener(ActivityNewApplyDetails activity, String contactMobile) {
        this.activity = activity;
        this.contactMobile = contactMobile;
    }

    @Override
    public void onSuccess(Response response) {
        if (!activity.isFinishing()) {
            JobsHelper.dialPhone(activity, contactMobile);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (activity.isFinishing()) {
            return;
        }
        Response response = exception.response;
        JobsHelper.showErrorToast(activity, response != null && response.body != null ? response.body.toString() : null);
    }
}
