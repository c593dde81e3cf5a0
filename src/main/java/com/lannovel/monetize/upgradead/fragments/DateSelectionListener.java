package com.lannovel.monetize.upgradead.fragments;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.List;

/**
 * Greys out the days of the spotlight calendar that are already booked: the days of the list
 * between its first (today) and last (the last day that can be chosen) entries.
 */
public class DateSelectionListener implements DayViewDecorator {

    public final SpotlightCalendarFragment fragment;
    public final List bookedDays;

    public DateSelectionListener(SpotlightCalendarFragment fragment, List bookedDays) {
        this.fragment = fragment;
        this.bookedDays = bookedDays;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return bookedDays.size() > 2 && bookedDays.subList(1, bookedDays.size() - 1).contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
    }
}
