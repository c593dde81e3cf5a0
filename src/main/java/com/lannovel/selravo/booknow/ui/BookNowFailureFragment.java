/*
 * Shows a booking-failure notice with a single finish button. The button opens the services deep
 * link with FLAG_ACTIVITY_CLEAR_TOP and then closes the hosting activity.
 */
package com.lannovel.selravo.booknow.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.selravo.booknow.controller.IBookNowSessionController;

public class BookNowFailureFragment extends Fragment implements View.OnClickListener {
    public IBookNowSessionController sessionController;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement the session controller; any other host throws a
        // RuntimeException.
        if (activity instanceof IBookNowSessionController) {
            sessionController = (IBookNowSessionController) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement IBookNowSessionController");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not applied.
        View v = inflater.inflate(R.layout.fragment_booknow_failure_notification, null);

        TextView doneButton = v.findViewById(R.id.finish_flow);
        doneButton.setOnClickListener(this);

        return v;
    }

    @Override
    public final void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.finish_flow) {
            // Without an attached activity, the click does nothing.
            if (getActivity() != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("marketplace://www.marketplace.example/app/services"));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        }
    }
}
