package bookings;

import android.view.View;
import android.widget.RatingBar;

import com.lannovel.selravo.booknow.widget.BooknowRatingWidget;

/**
 * Stars given in a booking's rating widget (case 0): the feedback box and the submit button show
 * once there is a rating.
 */
public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final BooknowRatingWidget widget;
    public final int type;

    public RatingChangeListener(BooknowRatingWidget widget, int type) {
        this.widget = widget;
        this.type = type;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (type == 0 && widget.feedbackContainer != null) {
            widget.feedbackContainer.setVisibility(rating > BooknowRatingWidget.ZERO_VALUE ? View.VISIBLE : View.GONE);
        }
    }
}
