package l9;

import android.view.View;

import com.lannovel.homes.ui.REVapFragment;

/**
 * Runs once the ad description of a property page is laid out: a description longer than four
 * lines is folded to four, with "read more" shown and the read frame taking taps; a short one shows
 * whole, with neither toggle.
 */
public class ExpandCollapseRunnable implements Runnable {

    public static final int COLLAPSED_LINES = 4;

    public final REVapFragment fragment;
    public final int code;

    public ExpandCollapseRunnable(REVapFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        if (fragment.getView() == null) {
            return;
        }
        if (fragment.descriptionText.getLineCount() > COLLAPSED_LINES) {
            fragment.descriptionText.setMaxLines(COLLAPSED_LINES);
            fragment.isDescriptionReadMore = false;
            fragment.readMore.setVisibility(View.VISIBLE);
            fragment.readLess.setVisibility(View.INVISIBLE);
            fragment.read.setOnClickListener(fragment);
        } else {
            fragment.readMore.setVisibility(View.GONE);
            fragment.readLess.setVisibility(View.GONE);
        }
    }
}
