package searchsupport;

import android.view.View;

import com.lannovel.cars.homepage.homepagev2.search.CarsSearchActivity;
import com.lannovel.old.utils.GATracker;

/**
 * Taps of the cars search screen: 1 the assured (certified) widget opens the listing of the
 * sub-category; 0 a search button runs the typed search.
 */
public class ViewHandler implements View.OnClickListener {

    public final CarsSearchActivity activity;
    public final int type;

    public ViewHandler(CarsSearchActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 1) {
            GATracker.trackEvent(0, "acmeCars & Bikes_used", activity.subcatId == 72 ? "AcmeBikes_HP" : "AcmeCars_HP",
                    "_cnb_event_textSearch_assuredWidget_clicked");
            activity.launchSearchActivity("", "", false);
        } else {
            activity.onSearchSubmit();
        }
    }
}
