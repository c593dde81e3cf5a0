package com.lannovel.monetize.upgradead.fragments;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.List;

/**
 * Greys out the days of the shown months that lie outside the range the spotlight can be bought
 * for: before the list's first entry (today) or after its last one.
 */
public class CalendarMonthListener implements DayViewDecorator {

    public final SpotlightCalendarFragment fragment;
    public final List bookedDays;

    public CalendarMonthListener(SpotlightCalendarFragment fragment, List bookedDays) {
        this.fragment = fragment;
        this.bookedDays = bookedDays;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        CalendarDay first = (CalendarDay) bookedDays.get(0);
        CalendarDay last = (CalendarDay) bookedDays.get(bookedDays.size() - 1);
        return day.isBefore(first) || day.isAfter(last);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
    }
}
