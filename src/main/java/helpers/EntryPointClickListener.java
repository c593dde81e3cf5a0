package helpers;

import android.view.View;

import com.lannovel.cars.Utils;
import com.lannovel.cars.vapV2.vapsections.CnbEntryPoint;
import com.lannovel.old.utils.GATracker;

/**
 * A tap on the experience center card of the car or bike ad page: calls Lannovel to book a visit.
 */
public class EntryPointClickListener implements View.OnClickListener {

    public final CnbEntryPoint section;

    public EntryPointClickListener(CnbEntryPoint section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent(0L, "zentroCars & Bikes_used",
                Utils.isCategory71(section.subcategoryGid) ? "ZentroCars_VAP" : "ZentroBikes_VAP",
                "_pwa_cnb_event_experience_center_locator_widget_clicked");
        Utils.dialLannovelSupport(v.getContext());
    }
}
