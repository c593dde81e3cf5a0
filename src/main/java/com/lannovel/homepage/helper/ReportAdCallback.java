package com.lannovel.homepage.helper;

import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * The answer to an ad report: the user is thanked and the screen closes; on failure the form
 * stays, with a message, so the report can be sent again.
 */
public class ReportAdCallback implements Callback<String> {
    public final ReportAd activity;

    public ReportAdCallback(ReportAd activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressView.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.report_ad_success, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onError(NetworkException exception) {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressView.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.network_down, Toast.LENGTH_SHORT).show();
    }
}
