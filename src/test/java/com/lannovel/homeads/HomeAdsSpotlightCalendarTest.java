package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lannovel.monetize.upgradead.fragments.SpotlightCalendarFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import listeners.SelectionChangedListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;

/**
 * The spotlight calendar's choice of days: a first tap picks the start, a second tap the end,
 * unless a booked day lies between them or the run is longer than the longest validity on sale.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsSpotlightCalendarTest {

    private SpotlightCalendarFragment fragment;
    private MaterialCalendarView calendar;
    private SelectionChangedListener listener;
    private CalendarDay start;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        fragment = new SpotlightCalendarFragment();
        fragment.maxValidityMonths = 7;
        calendar = new MaterialCalendarView(app);
        start = SpotlightCalendarFragment.addDays(fragment.today, 1);
        ArrayList booked = new ArrayList();
        booked.add(fragment.today);
        booked.add(SpotlightCalendarFragment.addDays(fragment.today, 10));
        booked.add(SpotlightCalendarFragment.addDays(fragment.today, 30));
        listener = new SelectionChangedListener(16, fragment, booked);
    }

    private void tap(CalendarDay day) {
        listener.onDateSelected(calendar, day, true);
    }

    @Test
    public void secondTapChoosesEveryDayFromTheStartToIt() {
        tap(start);
        tap(SpotlightCalendarFragment.addDays(start, 2));

        assertEquals(3, fragment.selectedDays.size());
        assertEquals(start.getDate(), (Date) fragment.selectedDays.get(0));
        assertEquals(3, calendar.getSelectedDates().size());
    }

    @Test
    public void aBookedDayInTheRunStartsANewChoice() {
        CalendarDay afterBooked = SpotlightCalendarFragment.addDays(fragment.today, 11);
        tap(SpotlightCalendarFragment.addDays(fragment.today, 8));
        tap(afterBooked);

        assertEquals(1, fragment.selectedDays.size());
        assertEquals(afterBooked.getDate(), (Date) fragment.selectedDays.get(0));
    }

    @Test
    public void aRunLongerThanTheLongestValidityStartsANewChoice() {
        tap(start);
        tap(SpotlightCalendarFragment.addDays(start, 7));

        assertEquals(1, fragment.selectedDays.size());
    }
}
