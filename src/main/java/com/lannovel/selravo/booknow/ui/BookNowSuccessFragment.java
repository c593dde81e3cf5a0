/*
 * Shows the booking confirmation built from the BooknowData passed in the "booknow_data" argument.
 * Its wording changes between a new booking and a reschedule. onCreate reads the data, and
 * onCreateView fills the booking number, service line, date and title texts and then wires the
 * confirm button. onClick moves to the services home or the home dashboard and finishes the
 * activity. With no data, the texts stay as inflated and the button gets no listener.
 */
package com.lannovel.selravo.booknow.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.old.utils.GATracker;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.booknow.model.BooknowData;
import com.lannovel.selravo.utils.Utils;

import java.util.Objects;

public class BookNowSuccessFragment extends Fragment implements View.OnClickListener
{
    public BooknowData bookingData;
    public TextView bookingNumberText;
    public TextView serviceText;
    public TextView dateText;
    public TextView confirmButton;
    public TextView titleText;
    public TextView subtitleText;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            bookingData = getArguments().getParcelable("booknow_data");
        }
    }


    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated with a null parent, so the layout's root layout parameters are not resolved
        // against a container.
        View v = inflater.inflate(2131494276, null);
        titleText = v.findViewById(R.id.title_text);
        subtitleText = v.findViewById(R.id.sub_title_text);
        serviceText = v.findViewById(R.id.service_text);
        bookingNumberText = v.findViewById(R.id.booking_number_text);
        confirmButton = v.findViewById(R.id.confirm_button);
        dateText = v.findViewById(R.id.date_text);
        GATracker.trackScreenView("booknow_bookingconfirmed");
        if (bookingData != null)
        {
            // The booking number is wrapped in parentheses; for example, 123 is shown as "(123)".
            bookingNumberText.setText("(" + bookingData.getBookingNumber() + ")");
            // The service type defaults to one string and is replaced for a reschedule. It fills
            // the second placeholder of the service line, after the service name.
            String serviceType = getResources().getString(2131755345);
            if (bookingData.isReschedule())
            {
                serviceType = getResources().getString(2131755369);
            }

            serviceText.setText(getString(2131755366, bookingData.getServiceName(), serviceType));
            // The timestamp is divided by 1000 before formatting, so the stored value is treated
            // as milliseconds and the formatter receives seconds. When a slot start time is
            // present, it is appended after a space.
            if (TextUtils.isEmpty(bookingData.getSlotStartTime()))
            {
                dateText.setText(Utils.formatDateOrEmpty(bookingData.getDateTimestamp() / 1000));
            }
            else
            {
                dateText.setText(Utils.formatDateOrEmpty(bookingData.getDateTimestamp() / 1000) + " " + bookingData.getSlotStartTime());
            }
            // Reschedules use fixed title, subtitle and button texts. New bookings put the
            // consumer name into the title.
            if (bookingData.isReschedule())
            {
                titleText.setText(getString(2131755370));
                confirmButton.setText(getString(2131755344));
                subtitleText.setText(getString(2131755342));
            }
            else
            {
                titleText.setText(getString(2131758287,bookingData.getConsumerName()));
                subtitleText.setText(getString(2131755343));
                confirmButton.setText(getString(2131758281));
            }
            // The listener is set only when data exists, so without data the button does nothing.
            confirmButton.setOnClickListener(this);
        }
        return v;
    }


    @Override
    public final void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.confirm_button:
            {
                if (bookingData != null)
                {
                    // New bookings open the services home, and reschedules start the home
                    // dashboard intent built with false. In both cases the activity is finished
                    // afterwards, and nothing happens if no activity is attached.
                    if(!bookingData.isReschedule())
                    {
                        Objects.toString(getActivity());
                        if (getActivity() != null)
                        {
                            ServicesHelper.openServicesHome(getActivity());
                            getActivity().finish();
                        }
                    }
                    else
                    {
                        Objects.toString(getActivity());
                        if (getActivity() != null)
                        {
                            startActivity(ServicesHelper.createHomeDashboardIntent(getActivity(), false));
                            getActivity().finish();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }


}
