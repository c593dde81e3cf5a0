package com.lannovel.jobs.ui.activities;

import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.rest.models.FilterSubrole;
import com.lannovel.jobs.rest.models.SpecialFilterAnswer;
import com.lannovel.jobs.rest.models.Subrole;
import com.lannovel.jobs.rest.models.searchcandidate.SpecialFilter;

import java.util.ArrayList;

/**
 * Answers of the candidate filters' requests for a picked role, by mode:
 * 0 - the role's sub roles fill the sub role spinner (shown only when there are some);
 * 1 - the role's special filter: its check box shows with the filter's text, and its first
 *     value is what the filter sends.
 * The progress closes either way; a failure leaves the optional parts hidden.
 */
public class FilterResponseListener implements Callback {

    public final SearchCandidateFilterActivity activity;
    public final int mode;

    public FilterResponseListener(SearchCandidateFilterActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Response response) {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressView.setVisibility(View.GONE);
        if (mode == 0) {
            FilterSubrole subroles = (FilterSubrole) response.body;
            ArrayList<String> names = new ArrayList<>();
            if (subroles != null && subroles.getAnswers() != null) {
                for (Subrole subrole : subroles.getAnswers()) {
                    names.add(subrole.recruiterValue != null ? subrole.recruiterValue : subrole.value);
                }
            }
            activity.subroleSpinner.setSingleDataAdapter(names);
            activity.subroleLayout.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        } else if (mode == 1) {
            SpecialFilter[] filters = (SpecialFilter[]) response.body;
            activity.specialFilter = filters != null && filters.length > 0 ? filters[0] : null;
            activity.specialFilterValues.clear();
            if (activity.specialFilter == null) {
                activity.specialFilterCheckBox.setVisibility(View.GONE);
                return;
            }
            ArrayList<SpecialFilterAnswer> values = activity.specialFilter.getAnswerValues();
            if (values != null && !values.isEmpty()) {
                activity.specialFilterValues.put(1, String.valueOf(values.get(0).getId()));
            }
            activity.specialFilterCheckBox.setText(activity.specialFilter.getDisplayValue());
            activity.specialFilterCheckBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressView.setVisibility(View.GONE);
        if (mode == 0) {
            activity.subroleLayout.setVisibility(View.GONE);
        } else {
            activity.specialFilterCheckBox.setVisibility(View.GONE);
        }
    }
}
