package bookings;

import android.widget.TextView;

/** The views of one selected task row of a booking (BooknowSelectedTaskAdapter). */
public class TaskViewHolder {
    public TextView taskName;
    public TextView categoryName;
    public TextView units;
    public TextView cost;
}
