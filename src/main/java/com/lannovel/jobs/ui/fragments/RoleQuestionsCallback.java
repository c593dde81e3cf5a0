package com.lannovel.jobs.ui.fragments;

import android.view.View;

import com.lannovel.jobs.Parser;
import com.lannovel.jobs.rest.models.JobGetQuestionsByRoleResponse;
import com.lannovel.jobs.rest.models.JobsPostAdStep2Response;
import com.lannovel.jobs.ui.ViewFactory;
import com.lannovel.network.LannovelNetworkRequest;

import java.util.ArrayList;

/**
 * Answer of the screening questions of the posted job's role: each question gets its field (with a
 * remove button) for the poster to answer as the candidates must; with none, or on a failure, the
 * step is skipped for the thank-you screen.
 */
public class RoleQuestionsCallback implements LannovelNetworkRequest.Callback<JobsPostAdStep2Response> {

    public final PostAdStep2Fragment fragment;

    public RoleQuestionsCallback(PostAdStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JobsPostAdStep2Response result) {
        if (!fragment.isAdded()) {
            return;
        }
        JobGetQuestionsByRoleResponse byRole = result != null ? result.getJobGetQuestionsByRoleResponse() : null;
        ArrayList questions = byRole != null ? Parser.parseQuestions(Integer.MAX_VALUE, byRole.getJobGetQuestionsByRoleResult()) : null;
        if (questions == null || questions.isEmpty()) {
            fragment.openThankYou();
            return;
        }
        fragment.questions.clear();
        fragment.questions.addAll(questions);
        fragment.selectedQuestions.clear();
        new ViewFactory(fragment.getActivity(), questions, fragment.selectedQuestions).buildViews(true);
        fragment.containerLayout.removeAllViews();
        for (Object view : fragment.selectedQuestions) {
            fragment.containerLayout.addView((View) view);
        }
        fragment.getView().findViewById(com.lannovel.R.id.progressbar_layout).setVisibility(View.GONE);
    }

    @Override
    public void onError(int errorCode, String message) {
        if (fragment.isAdded()) {
            fragment.openThankYou();
        }
    }
}
