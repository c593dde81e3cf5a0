package com.lannovel.analytics.bbanalytics.bigbrother;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lannovel.old.utils.GATracker;

/**
 * Runs once after each cold start reaches the home screen: reports the app launch with the
 * launch source the start recorded (custom dimension 5).
 */
public class BBAnalyticsWorker extends Worker {

    public BBAnalyticsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        GATracker.trackEvent("lannovel", "lannovel_app_launch", "_" + GATracker.getCustomDimension(5));
        return Result.success();
    }
}
