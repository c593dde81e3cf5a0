/*
 * Shows an empty-state screen with a message, an image and a call-to-action button, picked by an
 * integer page argument. onAttach reads page from the arguments before onCreateView uses it.
 * Tapping the button opens the services home and finishes the host activity.
 */
package com.lannovel.selravo.dashboard.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.selravo.ServicesHelper;

public class ServicesEmptyFragment extends Fragment implements View.OnClickListener {

    /**
     * Stays 0 when no arguments are given, and 0 falls into the last, cancelled branch of
     * onCreateView.
     */
    public int page = 0;
    public TextView  actionButton;
    public TextView messageView;

    public ImageView imageView;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // If arguments exist but have no page key, Bundle.getInt returns 0, which gives the same
        // result as no arguments.
        if (getArguments() != null) {
            page = getArguments().getInt("page");
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.txt_cta_btn) {
            // getActivity() returns null once the fragment is detached, and in that case the tap
            // does nothing.
            if (getActivity() != null) {
                ServicesHelper.openServicesHome(getActivity());
                getActivity().finish();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dashboard_empty_view, container, false);
        actionButton = rootView.findViewById(R.id.txt_cta_btn);
        imageView = rootView.findViewById(R.id.img_empty_image);
        messageView =  rootView.findViewById(R.id.txt_message);
        actionButton.setOnClickListener(this);
        // Pages 1 and 2 share the pause image and differ only in message. Any other value, for
        // example 0 or 3, gets the cancelled message with the cross image.
        if (page == 1) {
            messageView.setText(getResources().getString(R.string.no_completed_tasks));
            imageView.setImageResource(R.drawable.ic_instant_schedule_pause);
        } else  if (page == 2) {
            messageView.setText(getResources().getString(R.string.no_upcoming_tasks));
            imageView.setImageResource(R.drawable.ic_instant_schedule_pause);
        } else {
            messageView.setText(getString(R.string.no_cancelled_tasks));
            imageView.setImageResource(R.drawable.ic_cross);
        }
        return rootView;
    }
}
