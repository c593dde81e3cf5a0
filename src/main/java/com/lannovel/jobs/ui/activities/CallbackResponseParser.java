package com.lannovel.jobs.ui.activities;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.userv2.account.AccountUtils;

/**
 * Answer of "add email" on the apply screen: the progress closes and the user is told that the
 * verification mail was sent, or that it failed.
 */
public class CallbackResponseParser implements Callback<String> {

    public final ActivityNewApplyDetails activity;

    public CallbackResponseParser(ActivityNewApplyDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        AccountUtils.dismissProgressDialog();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.verification_mail_sent, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        AccountUtils.dismissProgressDialog();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.msg_api_fatal_error, Toast.LENGTH_LONG).show();
        }
    }
}
