package listeners;

/**
 * Hears that a selection or a shown state changed, one case per host (kind): the host is the screen
 * that made it, data what the case needs. As the listener of the similar-ads chat presence check
 * (SimilarAdsManagerV2.checkAdPresence, host the manager) it redraws the carousel once the
 * presences are in.
 * 16 - the spotlight calendar (SpotlightCalendarFragment, data its booked days with today first and
 * the last day that can be chosen last): a first tap picks the start day, a second tap on a later
 * day picks the days from the start to it, unless a booked day lies between them or they are more
 * than the longest validity on sale; then the tapped day starts a new choice. The chosen days are
 * the fragment's selectedDays (as Dates).
 */
public class SelectionChangedListener implements Runnable, com.prolificinteractive.materialcalendarview.OnDateSelectedListener {

    public final int kind;
    public final Object host;
    public final Object data;

    public SelectionChangedListener(int kind, Object host, Object data) {
        this.kind = kind;
        this.host = host;
        this.data = data;
    }

    @Override
    public void onDateSelected(com.prolificinteractive.materialcalendarview.MaterialCalendarView widget,
                               com.prolificinteractive.materialcalendarview.CalendarDay date, boolean selected) {
        if (kind != 16) {
            return;
        }
        com.lannovel.monetize.upgradead.fragments.SpotlightCalendarFragment fragment =
                (com.lannovel.monetize.upgradead.fragments.SpotlightCalendarFragment) host;
        java.util.List booked = (java.util.List) data;
        java.util.ArrayList chosen = new java.util.ArrayList();
        java.util.List previous = fragment.selectedDays;
        if (selected && previous != null && previous.size() == 1) {
            com.prolificinteractive.materialcalendarview.CalendarDay start =
                    com.prolificinteractive.materialcalendarview.CalendarDay.from((java.util.Date) previous.get(0));
            if (date.isAfter(start)) {
                java.util.ArrayList range = com.lannovel.monetize.upgradead.fragments.SpotlightCalendarFragment.getDatesBetween(start, date);
                boolean free = range.size() <= fragment.maxValidityMonths;
                for (int i = 1; free && i < booked.size() - 1; i++) {
                    free = !range.contains(booked.get(i));
                }
                if (free) {
                    chosen = range;
                }
            }
        }
        if (selected && chosen.isEmpty()) {
            chosen.add(date);
        }
        widget.clearSelection();
        java.util.ArrayList days = new java.util.ArrayList();
        for (Object day : chosen) {
            widget.setDateSelected((com.prolificinteractive.materialcalendarview.CalendarDay) day, true);
            days.add(((com.prolificinteractive.materialcalendarview.CalendarDay) day).getDate());
        }
        fragment.selectedDays = days;
    }

    @Override
    public void run() {
        if (host instanceof com.lannovel.old.ui.SimilarAdsManagerV2) {
            final androidx.recyclerview.widget.RecyclerView recyclerView = ((com.lannovel.old.ui.SimilarAdsManagerV2) host).recyclerView;
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.post(() -> recyclerView.getAdapter().notifyDataSetChanged());
            }
        }
    }
}
