/*
 * Shows a confirmation screen after a booking is cancelled. It reads a BooknowData from the "data"
 * argument, puts the service name and booking number into the layout, and its done button opens
 * the services home and closes the current activity.
 */
package com.lannovel.selravo.booknow.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.booknow.model.BooknowData;
import com.lannovel.utils.LogUtils;

import java.util.Objects;

public class BookingCancelSuccess extends Fragment implements View.OnClickListener {

    public TextView titleText, bookingIdText;
    public BooknowData bookingData;

    static {
        LogUtils.makeLogTag("BookingCancelSuccess");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments bookingData stays null and onCreateView leaves the title and booking
        // id with their layout text.
        if (getArguments() != null) {
            bookingData = getArguments().getParcelable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking_cancelled, null);
        titleText = view.findViewById(R.id.tv_title);
        bookingIdText = view.findViewById(R.id.bookingId);
        view.findViewById(R.id.btn_done).setOnClickListener(this);
        if (bookingData != null) {
            // The title string resource is filled with the service name and the app's services
            // label.
            String titleString = getResources().getString(R.string.booking_cancel_title, bookingData.getServiceName(), getResources().getString(R.string.lannovel_services));
            titleText.setText(titleString);
            bookingIdText.setText("( Booking Id :" + bookingData.getBookingNumber() + " )");
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_done) {
            Objects.toString(getActivity());
            // The activity is null once the fragment is detached, so the done click then does
            // nothing.
            if (getActivity() != null) {
                ServicesHelper.openServicesHome(getActivity());
                getActivity().finish();
            }
        }
    }
}
