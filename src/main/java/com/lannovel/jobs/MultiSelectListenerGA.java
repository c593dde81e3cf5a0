package com.lannovel.jobs;

import android.widget.RadioGroup;

import com.lannovel.old.utils.GATracker;

/**
 * Tracks the picks in the apply form's step-2 questions: a chosen radio answer sends the
 * question's label (e.g. "_Education_click") as a jobs apply-step-2 event.
 */
public class MultiSelectListenerGA implements RadioGroup.OnCheckedChangeListener {

    public final String label;

    public MultiSelectListenerGA(String label) {
        this.label = label;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        GATracker.setCustomDimension(2, "jobs");
        GATracker.trackEvent("lannovelJobs", "lannovelJobs_apply2", label);
    }
}
