package com.lannovel.jobs.extras;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.jobs.rest.models.JobsApplyData;
import com.lannovel.jobs.rest.models.JobsQuestionResponse;
import com.lannovel.network.LannovelNetworkRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the result of one step-one apply request and hands it to callbacks registered before or
 * after it finishes.
 */
public class ApplyStep1ResponseProducer {

    public enum Status2 {
        STATUS_INIT,
        STATUS_IN_PROGRESS,
        STATUS_COMPLETED_SUCCESS,
        STATUS_COMPLETED_ERROR;
    }

    public Status2 status = Status2.STATUS_INIT;
    public final ArrayList<LannovelNetworkRequest.Callback> callbacks = new ArrayList<>();
    public JobsQuestionResponse response;
    public int errorCode;
    public String errorMessage;
    public final JobsApplyData applyData;
    /**
     * Weak so a pending request does not keep the activity alive; get() can return null.
     */
    public final WeakReference<FragmentActivity> activityRef;

    public ApplyStep1ResponseProducer(FragmentActivity activity, JobsApplyData applyData) {
        activityRef = new WeakReference<>(activity);
        this.applyData = applyData;
    }

    /**
     * A callback added after completion is answered at once with the stored result and not kept;
     * otherwise it waits in callbacks until notifyCallbacks.
     */
    public final void addCallback(LannovelNetworkRequest.Callback callback) {
        if (status == Status2.STATUS_COMPLETED_SUCCESS)
            callback.onSuccess(response);
        else if (status == Status2.STATUS_COMPLETED_ERROR)
            callback.onError(errorCode, errorMessage);
        else
            callbacks.add(callback);
    }

    /**
     * Callbacks are never removed, so a second call notifies each one again; with status INIT or
     * IN_PROGRESS nothing is called.
     */
    public final void notifyCallbacks() {
        for (LannovelNetworkRequest.Callback callback : callbacks) {
            if (status == Status2.STATUS_COMPLETED_SUCCESS)
                callback.onSuccess(response);
            else if (status == Status2.STATUS_COMPLETED_ERROR)
                callback.onError(errorCode, errorMessage);
        }
    }
}
