package homepage;

import android.view.View;

import com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity;

/**
 * Clicks on the personalized home screen. 0: the tutorial anchor (the top menu header) shows the
 * tutorial tooltip. 1: the toolbar scrolls the home back to the top by showing the home page.
 */
public class HomeClickListener implements View.OnClickListener {
    public final PersonalizedHomePageActivity activity;
    public final int type;

    public HomeClickListener(PersonalizedHomePageActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            activity.showTutorialTooltip();
        } else if (type == 1) {
            activity.openCategory(-1L, null);
        }
    }
}
