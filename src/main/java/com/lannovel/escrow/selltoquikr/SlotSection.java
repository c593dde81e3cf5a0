package com.lannovel.escrow.selltoquikr;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.utils.GATracker;

/**
 * Step 3 of the page (state 6): the booked inspection. Its spinners show the booked day and time
 * slot; picking another slot reschedules the booking. The action label closes the page. It keeps
 * nothing across recreation, so save, restore and permission callbacks do nothing.
 */
public class SlotSection implements BaseSection
{
    public SellToLannovelPromotionPage activity;
    public StateMachine machine;
    public View view;
    public AttributeSession session;
    public ProgressDialog progressDialog;
    public SpinnerCustom firstSpinner;
    public SpinnerCustom secondSpinner;
    public TextView titleView;
    public View actionView;
    public TextView actionLabel;
    /** The day picked here, waiting for a time slot before the booking is moved. */
    public String pendingDay;

    /** Shows the booking and fills the spinners with the days and slots offered, the booked ones picked. */
    public final void bind()
    {
        titleView.setText(activity.getString(R.string.stq_booked_title, session.slotDay, session.slotTime));
        if (firstSpinner.getDataInAdapter() == null)
        {
            firstSpinner.setSingleDataAdapter(InspectSection.inspectionDays(java.util.Calendar.getInstance()));
            secondSpinner.setSingleDataAdapter(InspectSection.timeSlots(activity));
        }
        firstSpinner.setSelectedByItem(session.slotDay);
        secondSpinner.setSelectedByItem(session.slotTime);
        pendingDay = null;
    }

    /** A new day asks for a time slot before the booking moves. */
    public final void onDaySelected(int position)
    {
        pendingDay = firstSpinner.getDataInAdapter().get(position);
        secondSpinner.clearSelection();
        secondSpinner.showOptions();
    }

    /** Moves the booking to the picked day (or the booked one) and this time slot. */
    public final void onSlotSelected(int position)
    {
        final String day = pendingDay != null ? pendingDay : session.slotDay;
        final String time = secondSpinner.getDataInAdapter().get(position);
        if (day.equals(session.slotDay) && time.equals(session.slotTime))
        {
            return;
        }
        final String oldDay = session.slotDay;
        final String oldTime = session.slotTime;
        session.slotDay = day;
        session.slotTime = time;
        progressDialog.show();
        session.reschedule(new Callback<JsonObject>()
        {
            @Override
            public void onSuccess(Response<JsonObject> response)
            {
                progressDialog.dismiss();
                GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_STQ_rescheduled");
                Toast.makeText(activity, R.string.stq_rescheduled, Toast.LENGTH_SHORT).show();
                bind();
            }

            @Override
            public void onError(NetworkException e)
            {
                progressDialog.dismiss();
                session.slotDay = oldDay;
                session.slotTime = oldTime;
                Toast.makeText(activity, R.string.stq_booking_failed, Toast.LENGTH_SHORT).show();
                bind();
            }
        });
    }

    @Override
    public final void restoreState(Bundle bundle)
    {
    }

    @Override
    public final void onRequestPermissionsResult(int i, String permissions[], int grantResult[])
    {
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
    }
}
