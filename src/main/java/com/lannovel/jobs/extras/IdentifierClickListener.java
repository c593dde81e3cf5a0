package com.lannovel.jobs.extras;

import android.app.Activity;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.Util;
import com.lannovel.jobs.rest.models.Role;
import com.lannovel.jobs.rest.models.RolesResponse;

import java.util.ArrayList;

/**
 * Answer of the roles request of JobsHelper.loadRoles: the roles are cached in Util (which tells
 * its FetchRolesListeners) and handed to the caller's callback; an empty or failed answer reaches
 * the callback's onError.
 */
public class IdentifierClickListener implements Callback<RolesResponse> {

    public final Activity activity;
    public final JobsHelper.IRolesAPICallback callback;

    public IdentifierClickListener(Activity activity, JobsHelper.IRolesAPICallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<RolesResponse> response) {
        RolesResponse body = response.body;
        if (body == null || body.JobRolesResponse == null || body.JobRolesResponse.JobRolesResult == null
                || body.JobRolesResponse.JobRolesResult.isEmpty()) {
            callback.onError();
            return;
        }
        ArrayList<Role> roles = body.JobRolesResponse.JobRolesResult;
        Util.setRoles(roles);
        if (activity != null && activity.isFinishing()) {
            return;
        }
        callback.onRolesLoaded(roles);
    }

    @Override
    public void onError(NetworkException exception) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        callback.onError();
    }
}
