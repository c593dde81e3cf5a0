package com.lannovel.escrow.selltoquikr;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.old.utils.GATracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Step 1 of the page (state 2): shows the estimated price of the phone, lets the user change its
 * condition, and picks the inspection day (first spinner) and time slot (second spinner).
 * selectedDate and selectedTimeSlot are 1-based positions, 0 while nothing is picked.
 */
public class InspectSection implements BaseSection
{
    /** Inspections are offered on the days from tomorrow on. */
    public static final int DAYS_OFFERED = 7;

    public SellToLannovelPromotionPage activity;
    public StateMachine machine;
    public View view;
    public AttributeSession session;
    public ProgressDialog progressDialog;
    public TextView actionLabel;
    public TextView inspectionDayView;
    public SpinnerCustom firstSpinner;
    public SpinnerCustom secondSpinner;
    public TextView nextLabel;
    public int index;
    public int selectedDate;
    public int selectedTimeSlot;

    /** The days offered for an inspection, from the day after the given one. */
    public static ArrayList<String> inspectionDays(Calendar from)
    {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM", Locale.ENGLISH);
        Calendar day = (Calendar) from.clone();
        ArrayList<String> days = new ArrayList<>();
        for (int i = 0; i < DAYS_OFFERED; i++)
        {
            day.add(Calendar.DAY_OF_MONTH, 1);
            days.add(format.format(day.getTime()));
        }
        return days;
    }

    public static ArrayList<String> timeSlots(android.content.Context context)
    {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.stq_time_slots)));
    }

    /** Fills the spinners on the first visit and shows the estimate. */
    public final void bind()
    {
        if (firstSpinner.getDataInAdapter() == null)
        {
            firstSpinner.setSingleDataAdapter(inspectionDays(Calendar.getInstance()));
            secondSpinner.setSingleDataAdapter(timeSlots(activity));
        }
        actionLabel.setText(activity.getString(R.string.stq_estimate, session.brand + " " + session.model,
                Math.round(session.price), session.getConditionName()));
        nextLabel.setEnabled(session.formAttributes != null);
        session.fetchAttributes();
    }

    public final void onAttributesReceived(FormAttributes attributes)
    {
        nextLabel.setEnabled(true);
    }

    /** position is 0-based. Picking another day clears the time slot. */
    public final void onDaySelected(int position)
    {
        if (selectedDate != position + 1)
        {
            selectedTimeSlot = 0;
            session.slotTime = null;
            secondSpinner.clearSelection();
        }
        selectedDate = position + 1;
        session.slotDay = firstSpinner.getDataInAdapter().get(position);
        inspectionDayView.setText(session.slotDay);
    }

    public final void onSlotSelected(int position)
    {
        selectedTimeSlot = position + 1;
        session.slotTime = secondSpinner.getDataInAdapter().get(position);
    }

    /** The time slots open only once a day is picked. */
    public final void openSlots()
    {
        if (selectedDate == 0)
        {
            Toast.makeText(activity, R.string.stq_select_day, Toast.LENGTH_SHORT).show();
            return;
        }
        secondSpinner.showOptions();
    }

    /** Lets the user say what condition the phone is in, and estimates its price again. */
    public final void chooseCondition()
    {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.stq_condition_title)
                .setSingleChoiceItems(AttributeSession.CONDITIONS, session.condition, (dialog, which) -> {
                    dialog.dismiss();
                    if (which != session.condition)
                    {
                        session.condition = which;
                        session.estimatePrice();
                    }
                })
                .show();
    }

    /** Goes on to the contact details once a day and a time slot are picked. */
    public final void next()
    {
        if (selectedDate == 0)
        {
            Toast.makeText(activity, R.string.stq_select_day, Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedTimeSlot == 0)
        {
            Toast.makeText(activity, R.string.stq_select_slot, Toast.LENGTH_SHORT).show();
            return;
        }
        GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_STQ_slot_selected");
        machine.setState(3);
    }

    @Override
    public final void restoreState(Bundle bundle)
    {
        if (bundle == null || bundle.getInt("stq_inspect_date") == 0)
        {
            return;
        }
        bind();
        int date = bundle.getInt("stq_inspect_date");
        int slot = bundle.getInt("stq_inspect_slot");
        firstSpinner.setSelectedById(date - 1 + 1000, false);
        onDaySelected(date - 1);
        if (slot > 0)
        {
            secondSpinner.setSelectedById(slot - 1 + 1000, false);
            onSlotSelected(slot - 1);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        bundle.putInt("stq_inspect_date", selectedDate);
        bundle.putInt("stq_inspect_slot", selectedTimeSlot);
    }
}
