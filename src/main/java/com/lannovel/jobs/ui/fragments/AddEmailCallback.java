package com.lannovel.jobs.ui.fragments;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.userv2.account.AccountUtils;

/**
 * Answer of "add email" on the create-profile form: the progress closes and the user is told that
 * the verification mail was sent, or that it failed.
 */
public class AddEmailCallback implements Callback<String> {

    public final CreateProfileFragment fragment;

    public AddEmailCallback(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<String> response) {
        AccountUtils.dismissProgressDialog();
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.verification_mail_sent, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        AccountUtils.dismissProgressDialog();
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.msg_api_fatal_error, Toast.LENGTH_LONG).show();
        }
    }
}
