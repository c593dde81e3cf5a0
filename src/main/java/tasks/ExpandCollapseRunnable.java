package tasks;

import android.view.View;

import com.lannovel.homes.vapv2.REVapSectionBasicsInfo;

/**
 * Runs once the ad description is laid out: a description longer than four lines is folded to four,
 * with the "more" toggle shown; a short one shows whole, with no toggle.
 */
public class ExpandCollapseRunnable implements Runnable {

    public static final int COLLAPSED_LINES = 4;

    public final REVapSectionBasicsInfo section;
    public final int code;

    public ExpandCollapseRunnable(REVapSectionBasicsInfo section, int code) {
        this.section = section;
        this.code = code;
    }

    @Override
    public void run() {
        if (section.getView() == null) {
            return;
        }
        if (section.descriptionView.getLineCount() > COLLAPSED_LINES) {
            section.descriptionView.setMaxLines(COLLAPSED_LINES);
            section.descriptionShortView.setVisibility(View.VISIBLE);
            section.descriptionFullView.setVisibility(View.INVISIBLE);
            section.descriptionShortView.setOnClickListener(section);
            section.descriptionFullView.setOnClickListener(section);
        } else {
            section.descriptionShortView.setVisibility(View.GONE);
            section.descriptionFullView.setVisibility(View.GONE);
        }
    }
}
