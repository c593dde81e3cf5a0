package com.lannovel.selravo.instaconnect.fragment.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.selravo.instaconnect.controller.FeedbackController;

/**
 * The first feedback question of an InstaConnect search: was the job done? The answer is saved
 * (FeedbackController.saveJobDone) and decides the next screen; "later" leaves the feedback.
 */
public class FeedbackMainFragment extends Fragment implements View.OnClickListener {

    public FeedbackController controller;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        controller = (FeedbackController) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_main_fragment, container, false);
        String serviceName = controller.getFeedbackSession().serviceName;
        ((TextView) view.findViewById(R.id.feedback_question)).setText(getString(R.string.feedback_job_done_question, serviceName == null ? "" : serviceName));
        view.findViewById(R.id.feedback_yes).setOnClickListener(this);
        view.findViewById(R.id.feedback_no).setOnClickListener(this);
        view.findViewById(R.id.feedback_later).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_later) {
            controller.cancelFeedback();
            return;
        }
        controller.getFeedbackSession().jobStatus = v.getId() == R.id.feedback_yes ? "1" : "0";
        controller.showProgress();
        controller.saveJobDone();
    }
}
