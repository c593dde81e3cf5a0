package progress;

import com.lannovel.sync_n_scan.CircularProgressBar;

/**
 * The rating ring of the inspection summary counts up to the rating (out of 10) and ends on the
 * rating itself, e.g. "7.6".
 */
public class IdentifierClickListener implements CircularProgressBar.ProgressAnimationListener {

    public final CircularProgressBar bar;
    public final float rating;

    public IdentifierClickListener(CircularProgressBar bar, float rating) {
        this.bar = bar;
        this.rating = rating;
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationProgress(int progress) {
        bar.setTitle(String.valueOf(progress / 10));
    }

    @Override
    public void onAnimationFinish() {
        bar.setTitle(String.valueOf(rating));
    }
}
