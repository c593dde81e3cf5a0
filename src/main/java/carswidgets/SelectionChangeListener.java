package carswidgets;

import android.content.Intent;
import android.view.View;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.Utils;
import com.lannovel.cars.homepage.homepagewidgets.UsedCarsHomePageWidgetHelper;
import com.lannovel.cars.homepage.homepagewidgets.widgetmodels.rtonservicing.RtoAndServicing;
import com.lannovel.cars.rto.RTOServicesActivity;
import com.lannovel.old.utils.GATracker;

/**
 * The taps of the used-cars home page widgets: the promo banner opens the assured cars offer, and
 * a service item (its RtoAndServicing is the view's tag) opens that service: RTO services, car
 * finance or vehicle insurance.
 */
public class SelectionChangeListener implements View.OnClickListener {

    public final UsedCarsHomePageWidgetHelper helper;

    public SelectionChangeListener(UsedCarsHomePageWidgetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof RtoAndServicing) {
            RtoAndServicing service = (RtoAndServicing) v.getTag();
            GATracker.trackEvent("marketCnB", "marketCnB_cars_hp", "_" + service.servicingTitle + "_click");
            if ("RTO".equals(service.servicingTitle)) {
                Intent intent = new Intent(v.getContext(), RTOServicesActivity.class);
                intent.putExtra("subCategoryId", "71");
                v.getContext().startActivity(intent);
            } else {
                String url = "carfinance".equals(service.servicingTitle)
                        ? v.getContext().getString(R.string.cnb_car_finance_url) : v.getContext().getString(R.string.cnb_insurance_url);
                Utils.openWebView(LannovelApplication.instance, url, service.rtoTitle);
            }
        } else if (v == helper.promoBanner) {
            GATracker.trackEvent("marketCnB", "marketCnB_cars_hp", "_assured_promo_click");
            Utils.openWebView(LannovelApplication.instance, v.getContext().getString(R.string.cnb_assured_offer_url),
                    v.getContext().getString(R.string.cnb_assured_cars_title));
        }
    }
}
