package callbacks;

import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.cars.Utils;
import com.lannovel.cars.homepage.homepagewidgets.UsedCarsHomePageWidgetHelper;
import com.lannovel.old.utils.GATracker;

/**
 * Taps, by the host that made the listener.
 * UsedCarsHomePageWidgetHelper: the experience center card calls Lannovel to book a visit.
 * Other hosts (the register page's links) add their case here.
 */
public class DetailsClickListener extends ClickableSpan implements View.OnClickListener {

    public final Object host;
    public final int type;

    public DetailsClickListener(Object host) {
        this(host, 0);
    }

    public DetailsClickListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (host instanceof UsedCarsHomePageWidgetHelper) {
            GATracker.trackEventWithValue(0L, "marketCars & Bikes_used", "MarketCars_HP",
                    "_pwa_cnb_event_experience_center_locator_widget_clicked");
            Utils.dialLannovelSupport(v.getContext());
        }
    }
}
