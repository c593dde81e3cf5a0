/*
 * Fetches one job ad's apply questions and hands the outcome to any number of listeners, including
 * ones that register after it arrives. request() moves status from STATUS_INIT through
 * STATUS_IN_PROGRESS to a completed state and stores either the parsed response or an error code
 * and message. addCallback answers at once from that stored outcome or queues the listener, and
 * notifyCallbacks replays the outcome to every queued one. The activity is held through a
 * WeakReference, so a pending request does not keep a closed screen reachable.
 */
package com.lannovel.jobs.extras;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.rest.models.JobsApplyData;
import com.lannovel.jobs.rest.models.JobsQuestionResponse;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.network.LannovelNetworkRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ApplyStep1ResponseProducer {

    public enum Status2 {
        STATUS_INIT,
        STATUS_IN_PROGRESS,
        STATUS_COMPLETED_SUCCESS,
        STATUS_COMPLETED_ERROR;
    }

    public Status2 status = Status2.STATUS_INIT;
    /**
     * Listeners queued while no outcome exists; the list is never cleared, so a later completed
     * request notifies them again.
     */
    public final ArrayList<LannovelNetworkRequest.Callback> callbacks = new ArrayList<>();
    public JobsQuestionResponse response;
    public int errorCode;
    public String errorMessage;
    public final JobsApplyData applyData;
    public final WeakReference<FragmentActivity> activityRef;

    public ApplyStep1ResponseProducer(FragmentActivity activity, JobsApplyData applyData) {
        activityRef = new WeakReference<>(activity);
        this.applyData = applyData;
    }

    /**
     * Requests the step-one questions of the job (the profile questions: name, mobile, email,
     * role, city, locality) for applyData's ad, unless the activity is gone or a request is
     * already running. The answer is stored and handed to every callback; a failure hands them its
     * HTTP status and body.
     */
    public final void request() {
        FragmentActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || status == Status2.STATUS_IN_PROGRESS) {
            return;
        }
        HashMap headers = com.google.android.gms.measurement.internal.CommonHelpers.mapOf("X-Lannovel-Client", "jobs", "Content-Type", "Application/json");
        String url = "https://api.classifieds.example/jobs/v1/question/rotation?id=" + applyData.getAdId();
        // Set before sending so that a second request() during the call returns early; a completed
        // status does not block, so calling again starts a new request.
        status = Status2.STATUS_IN_PROGRESS;
        VolleyHelper.sendRequest(Method.GET, url, JobsQuestionResponse.class, headers, new HashMap<>(), new Callback<JobsQuestionResponse>() {
            @Override
            public void onSuccess(Response<JobsQuestionResponse> result) {
                response = result.body;
                status = Status2.STATUS_COMPLETED_SUCCESS;
                notifyCallbacks();
            }

            @Override
            public void onError(NetworkException exception) {
                Response error = exception.response;
                // Without an HTTP response errorCode is 0, and errorMessage stays null when there
                // is no body.
                errorCode = error != null ? error.getStatusCode() : 0;
                errorMessage = error != null && error.body != null ? error.body.toString() : null;
                status = Status2.STATUS_COMPLETED_ERROR;
                notifyCallbacks();
            }
        }, "apply_step_1");
    }

    public final void addCallback(LannovelNetworkRequest.Callback callback) {
        // Late listeners get the stored outcome at once instead of being queued.
        if (status == Status2.STATUS_COMPLETED_SUCCESS)
            callback.onSuccess(response);
        else if (status == Status2.STATUS_COMPLETED_ERROR)
            callback.onError(errorCode, errorMessage);
        else
            callbacks.add(callback);
    }

    public final void notifyCallbacks() {
        // Does nothing while the status is STATUS_INIT or STATUS_IN_PROGRESS.
        for (LannovelNetworkRequest.Callback callback : callbacks) {
            if (status == Status2.STATUS_COMPLETED_SUCCESS)
                callback.onSuccess(response);
            else if (status == Status2.STATUS_COMPLETED_ERROR)
                callback.onError(errorCode, errorMessage);
        }
    }
}
