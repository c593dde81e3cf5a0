package com.lannovel.selravo.instaconnect.fragment.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.selravo.instaconnect.controller.FeedbackController;

/**
 * The job was not done: a thank-you for the answer, and done finishes the search.
 */
public class FeedbackSubmitFragment extends Fragment {

    public FeedbackController controller;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        controller = (FeedbackController) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_submit_fragment, container, false);
        view.findViewById(R.id.feedback_done).setOnClickListener(v -> controller.finishSearch());
        return view;
    }
}
