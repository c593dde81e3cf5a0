package com.lannovel.jobs.ui.fragments;

import android.widget.Toast;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.rest.models.CreateProfileResponse;
import com.lannovel.old.BaseActivity;

/**
 * Answer of creating the candidate's profile: the progress closes; on success the user is told
 * and the form closes, a refusal shows the server's reason (or a general error).
 */
public class CreateProfileResponseListener implements Callback<CreateProfileResponse> {

    public final CreateProfileFragment fragment;

    public CreateProfileResponseListener(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<CreateProfileResponse> response) {
        if (!(fragment.getActivity() instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        activity.dismissProgressDialog();
        Toast.makeText(activity, R.string.jobs_profile_created, Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public void onError(NetworkException exception) {
        if (!(fragment.getActivity() instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        activity.dismissProgressDialog();
        String message = null;
        Response error = exception.response;
        if (error != null && error.body != null) {
            try {
                CreateProfileResponse refusal = new Gson().fromJson(error.body.toString(), CreateProfileResponse.class);
                message = refusal != null ? refusal.description : null;
            } catch (RuntimeException e) {
                message = null;
            }
        }
        Toast.makeText(activity, message != null ? message : activity.getString(R.string.error_common), Toast.LENGTH_LONG).show();
    }
}
