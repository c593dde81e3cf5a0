package com.lannovel.jobs.ui.activities;

import android.util.Log;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.old.utils.GATracker;

/**
 * Answer of saving a posted job's screening questions. The thank-you screen is already showing,
 * so the outcome is only tracked (or logged when it failed).
 */
public class PostJobCallback implements Callback {

    public final PostAdQuestionDetails activity;

    public PostJobCallback(PostAdQuestionDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response) {
        GATracker.sendEvent("market", "market_app", "post_job_step2_saved");
    }

    @Override
    public void onError(NetworkException exception) {
        Log.w("PostJobCallback", "screening questions not saved", exception);
    }
}
