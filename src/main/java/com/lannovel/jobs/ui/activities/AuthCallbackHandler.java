package com.lannovel.jobs.ui.activities;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.rest.models.jobapply.JobsApplyResponse;
import com.lannovel.old.utils.UserUtils;

/**
 * Answer of the apply's step 1 (the candidate's details): a job with more steps goes on to its
 * screening questions, for the user the server answered for; a one-step apply is done. A refused
 * apply shows what its code means (ActivityNewApplyDetails.handleApplyResponse).
 */
public class AuthCallbackHandler implements Callback<JobsApplyResponse> {

    public final ActivityNewApplyDetails activity;

    public AuthCallbackHandler(ActivityNewApplyDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<JobsApplyResponse> response) {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.totalSteps > 1) {
            JobsApplyResponse body = response.body;
            String userId = body != null && body.replyResult != null && body.replyResult.replierUserId != null
                    ? body.replyResult.replierUserId : UserUtils.getUserId();
            ActivityNewApplyDetails.showStep2(activity, userId);
        } else {
            activity.proceedAfterApply();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (activity.isFinishing()) {
            return;
        }
        ContainerClickListener.showRefusal(activity, exception);
    }
}
