package comparators;

import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Comparator;

/**
 * Orders a list by kind: 1, options (SelectionItem) by title, ignoring case; 7, calendar days
 * (CalendarDay) from the earliest.
 */
public class CalendarDayComparator implements Comparator<Object> {

    public final int kind;

    public CalendarDayComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind == 7) {
            return ((CalendarDay) first).getDate().compareTo(((CalendarDay) second).getDate());
        }
        String a = ((SelectionItem) first).getTitle();
        String b = ((SelectionItem) second).getTitle();
        return (a == null ? "" : a).compareToIgnoreCase(b == null ? "" : b);
    }
}
