package helpers;

import android.widget.TextView;

/** The views of a home-page ad card's header: its title and its "more" link. */
public class AdCardViewHolder {
    public TextView titleView;
    public TextView moreView;
}
