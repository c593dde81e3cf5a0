/*
 * Shows form progress as "current/total" text and a percentage bar inside rootView, and makes
 * rootView visible on every update.
 */
package com.lannovel.ui.postadv3.base;

import listeners.AnalyticsRefreshListener;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.ui.postadv2.base.BaseFormSession;

public class BaseFormProgressBarManager {
    public final BaseFormSession session;
    public final View rootView;
    public final int totalSteps;
    public AnalyticsRefreshListener progressHelper;

    public BaseFormProgressBarManager(BaseFormSession session, View rootView, int totalSteps) {
        this.session = session;
        this.rootView = rootView;
        this.totalSteps = totalSteps;
    }

    public final void updateProgress(int currProgress) {
        // Only a step exactly one past the total is clamped to the total, so a final step shows
        // 100%; larger values are not clamped.
        if (currProgress == totalSteps + 1) {
            currProgress = totalSteps;
        }
        int progress = 0;
        // The compound assignment truncates the float to an int: with 4 steps and step 3 this
        // gives 25.0 * 3 = 75, and with 3 steps and step 1 it gives 33.33, which becomes 33.
        progress += (100 / (float) totalSteps) * currProgress;

        ProgressBar progressbar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        TextView progressTv = (TextView) rootView.findViewById(R.id.progress_indicator_srp);

        // At step 0 the progress is 0, so the text and bar keep their old values, but rootView is
        // still shown.
        if (progressTv != null && progressbar != null && progress > 0) {
            progressTv.setText(currProgress + "/" + totalSteps);
            progressbar.setProgress(progress);
        }
        rootView.setVisibility(View.VISIBLE);
    }
}
