package com.lannovel.jobs.controls;

import com.lannovel.android.network.NetworkException;
import com.lannovel.jobs.rest.models.dbproduct.JobsResponce;

/**
 * A screen that sends SMS, e-mail or contact requests against the recruiter's pack
 * (CommunicationHelper) and is told the answer. A screen overrides onSuccess or
 * onCommunicationResult, which forward to each other.
 */
public interface DBCommunication {

    default void onSuccess(JobsResponce response) {
        onCommunicationResult(response);
    }

    default void onCommunicationResult(JobsResponce response) {
        onSuccess(response);
    }

    void onError(NetworkException exception);
}
