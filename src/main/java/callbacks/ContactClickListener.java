package callbacks;

import android.view.View;

import com.lannovel.cars.Utils;
import com.lannovel.cars.homepage.homepagewidgets.UsedCarsHomePageWidgetHelper;
import com.lannovel.old.utils.GATracker;

/**
 * A tap on the sell-to-Lannovel banner of the used-cars home page: the missed-call number is
 * dialled.
 */
public class ContactClickListener implements View.OnClickListener {

    public final UsedCarsHomePageWidgetHelper helper;

    public ContactClickListener(UsedCarsHomePageWidgetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        GATracker.trackEvent("marketCnB", "marketCnB_cars_hp", "_sellToMarket_click");
        Utils.dialMissedCallNumber(v.getContext());
    }
}
