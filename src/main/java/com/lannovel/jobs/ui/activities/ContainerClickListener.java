package com.lannovel.jobs.ui.activities;

import android.widget.Toast;

import com.google.gson.Gson;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.rest.models.jobapply.JobsApplyResponse;
import com.lannovel.jobs.ui.fragments.ApplyProfileFragmentB2;

/**
 * Answer of the apply's step 2 (the screening answers): the step is recorded as submitted and the
 * apply ends (ActivityNewApplyDetails.proceedAfterApply). A refused apply shows what its code
 * means.
 */
public class ContainerClickListener implements Callback<JobsApplyResponse> {

    public final ActivityNewApplyDetails activity;

    public ContainerClickListener(ActivityNewApplyDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<JobsApplyResponse> response) {
        if (activity.isFinishing()) {
            return;
        }
        ApplyProfileFragmentB2.setStep2Submitted(true);
        activity.proceedAfterApply();
    }

    @Override
    public void onError(NetworkException exception) {
        if (activity.isFinishing()) {
            return;
        }
        showRefusal(activity, exception);
    }

    /**
     * The apply API's error body carries the reason's code; without one (no connection, no body)
     * the "no internet" code 1001 is shown.
     */
    static void showRefusal(ActivityNewApplyDetails activity, NetworkException exception) {
        JobsApplyResponse refusal = null;
        Response response = exception.response;
        if (response != null && response.body != null) {
            try {
                refusal = new Gson().fromJson(response.body.toString(), JobsApplyResponse.class);
            } catch (RuntimeException e) {
                refusal = null;
            }
        }
        if (refusal == null) {
            if (response == null || response.networkResponse == null) {
                refusal = new Gson().fromJson("{\"code\":1001}", JobsApplyResponse.class);
            } else {
                Toast.makeText(activity, "Unfortunate error, please try again", Toast.LENGTH_LONG).show();
                return;
            }
        }
        ActivityNewApplyDetails.handleApplyResponse(activity, refusal);
    }
}
