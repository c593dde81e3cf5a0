/*
 * Holds the outcome of a later apply step for an ActivityNewApplyDetails screen, which it holds
 * weakly: a status, either a Response or a NetworkException, and a list of Callback listeners that
 * notifyCallbacks replays that outcome to.
 */
package com.lannovel.jobs.extras;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.rest.models.JobsApplyData;
import com.lannovel.jobs.ui.activities.ActivityNewApplyDetails;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ApplyStep2ResponseProducer {
    public Status2 status = Status2.STATUS_INIT;
    public final ArrayList<Callback> callbacks = new ArrayList<>();
    public Response response;
    public NetworkException exception;
    public final JobsApplyData applyData;
    public final WeakReference<ActivityNewApplyDetails> activityRef;

    public ApplyStep2ResponseProducer(ActivityNewApplyDetails activity, JobsApplyData applyData) {
        activityRef = new WeakReference<>(activity);
        this.applyData = applyData;
    }

    /**
     * A nested type, distinct from ApplyStep1ResponseProducer.Status2 despite the matching
     * constants.
     */
    public enum Status2 {
        STATUS_INIT,
        STATUS_IN_PROGRESS,
        STATUS_COMPLETED_SUCCESS,
        STATUS_COMPLETED_ERROR;
    }

    /**
     * Success passes the stored Response and error the stored exception; other statuses call
     * nothing.
     */
    public final void notifyCallbacks() {
        for (Callback callback : callbacks) {
            if (status == Status2.STATUS_COMPLETED_SUCCESS) {
                callback.onSuccess(response);
            } else if (status == Status2.STATUS_COMPLETED_ERROR) {
                callback.onError(exception);
            }
        }
    }
}
