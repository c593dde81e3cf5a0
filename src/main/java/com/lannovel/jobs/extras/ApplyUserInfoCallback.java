package com.lannovel.jobs.extras;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.rest.models.JobsUserInfo;
import com.lannovel.jobs.ui.activities.ActivityNewApplyDetails;

/**
 * Answer of the jobs user request of the apply's step 2: whether the candidate's mobile number
 * still has to be verified when the apply ends. Without an answer it is verified.
 */
public class ApplyUserInfoCallback implements Callback<JobsUserInfo> {

    public final ActivityNewApplyDetails activity;

    public ApplyUserInfoCallback(ActivityNewApplyDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<JobsUserInfo> response) {
        JobsUserInfo info = response.body;
        if (info != null && info.mobileVerificationRequired != null) {
            activity.mobileVerificationRequired = info.mobileVerificationRequired;
        }
    }

    @Override
    public void onError(NetworkException exception) {
    }
}
