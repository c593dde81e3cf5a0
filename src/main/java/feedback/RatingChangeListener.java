package feedback;

import android.widget.RatingBar;

import com.lannovel.old.RateUsActivity;

/** The stars of the rating screen: the number of stars given is kept for the submit. */
public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    private final RateUsActivity activity;
    public final int which;

    public RatingChangeListener(RateUsActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.ratingCount = Math.round(rating);
    }
}
