/*
 * Base for bottom-sheet style dialogs: the window is pinned to the bottom, spans the full width,
 * wraps its height, drops the title and uses the DialogAnimation style.
 */
package com.lannovel.jobs.ui.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.lannovel.R;

public abstract class SmsEmailFragment extends DialogFragment {

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // The title feature has to be requested here, before the dialog's content is set, or the
        // window rejects the request.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
