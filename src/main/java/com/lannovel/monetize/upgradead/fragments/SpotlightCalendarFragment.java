/*
 * Shows a dialog calendar for choosing spotlight days from today through one month ahead, with
 * booked days passed in through the fragment arguments. onCreate binds the parent fragment as the
 * OnDateChosenListener before any view exists. onActivityCreated then parses and sorts the booked
 * days, limits the calendar range, and hands one shared bookedDays list to the selection listener
 * and both decorators. It also records the largest key of the session's validity price map in
 * maxValidityMonths.
 */
package com.lannovel.monetize.upgradead.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.lannovel.R;
import com.lannovel.education.studyAbroad.homePage.ClickActionHandler;
import com.lannovel.monetize.upgradead.UpgradeAdSession;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import comparators.CalendarDayComparator;
import listeners.SelectionChangedListener;

public class SpotlightCalendarFragment extends DialogFragment
{
    public CalendarDay maxDay;
    public ArrayList selectedDays;
    public OnDateChosenListener dateListener;
    /**
     * Today at midnight, fixed when the fragment is constructed.
     */
    public final CalendarDay today;
    public int maxValidityMonths = 0;

    public SpotlightCalendarFragment() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // clear() zeroes every field, including the time of day. Setting only year, month and day
        // therefore gives midnight.
        cal.clear();
        cal.set(year, month, day);
        this.today = CalendarDay.from(cal);
    }

    /**
     * Returns every day from start to end, both included. For example, the 30th of a 31-day month
     * through the 1st of the next month gives three days. If start is after end, the list is
     * empty. The loop stops only on equality with end, which the earlier check makes reachable.
     */
    public static ArrayList getDatesBetween(CalendarDay start, CalendarDay end) {
        ArrayList list = new ArrayList();
        if(start.isBefore(end) || start.equals(end))
        {
            CalendarDay day = CalendarDay.from(start.getCalendar());
            while(!day.equals(end))
            {
                list.add(CalendarDay.from(day.getCalendar()));
                Calendar cal = day.getCalendar();
                cal.add(Calendar.DAY_OF_MONTH, 1);
                day = CalendarDay.from(cal);
            }
            list.add(CalendarDay.from(end.getCalendar()));
        }
        return list;
    }

    /**
     * Returns the day numDays after date. Negative values move backward, and Calendar.add carries
     * over into months and years.
     */
    public static CalendarDay addDays(CalendarDay date, int numDays) {
        Calendar cal = CalendarDay.from(date.getCalendar()).getCalendar();
        cal.add(Calendar.DAY_OF_MONTH, numDays);
        return CalendarDay.from(cal);
    }
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList bookedDays = new ArrayList();
        // Each booked date is a string of epoch milliseconds. A non-numeric one throws
        // NumberFormatException.
        ArrayList bookedDates = getArguments().getStringArrayList("key_booked_dates");
        if(bookedDates != null)
            for(Iterator datesIterator = bookedDates.iterator(); datesIterator.hasNext();)
                bookedDays.add(CalendarDay.from(new Date( Long.valueOf(((String) datesIterator.next())).longValue())));

        Collections.sort(bookedDays, new CalendarDayComparator(7));

        MaterialCalendarView calendar = (MaterialCalendarView) getView().findViewById(R.id.calendarView);
        calendar.setSelectionMode(2);
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int d = c.get(Calendar.DAY_OF_MONTH);

        c.clear();
        c.set(y,m,d);
        // maxDay is today plus one calendar month, the last day that can be selected.
        CalendarDay maxDay = CalendarDay.from(c);
        Calendar maxCal = maxDay.getCalendar();
        maxCal.add(Calendar.MONTH, 1);
        this.maxDay = CalendarDay.from(maxCal);
        calendar.newState().setMinimumDate(this.today).setMaximumDate(this.maxDay).commit();
        // These are added after sorting, so today sits first and maxDay last, bracketing the
        // booked days in the list the listeners receive.
        bookedDays.add(0, this.today);
        bookedDays.add(this.maxDay);
        calendar.setOnDateChangedListener(new SelectionChangedListener(16, this, bookedDays));
        calendar.addDecorator(new DateSelectionListener(this, bookedDays));
        calendar.addDecorator(new CalendarMonthListener(this, bookedDays));
        getView().findViewById(R.id.closeBtn).setOnClickListener(new DismissClickListener(this));
        getView().findViewById(R.id.chooseDate).setOnClickListener(new ClickActionHandler(this, 13));

        UpgradeAdSession session = ((UpgradeYourAdActivity)getActivity()).session;
        // Keeps the largest key; every key must parse as an integer.
        for (Iterator i = session.pricingJson.get("prices").getAsJsonObject().getAsJsonObject("SPOTLIGHTADS").get("validityPriceMap").getAsJsonObject().entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            if(Integer.parseInt((String)entry.getKey()) >= maxValidityMonths)
                maxValidityMonths = Integer.parseInt((String)entry.getKey());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try {
            // The chosen dates go back to the parent fragment. A parent that does not implement
            // OnDateChosenListener fails here with a ClassCastException.
            dateListener = (OnDateChosenListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement Callback interface");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_spotlight_calendar, container, false);
    }

    public interface OnDateChosenListener extends Serializable
    {
        void onDateChosen(ArrayList arrayList);
    }
}
