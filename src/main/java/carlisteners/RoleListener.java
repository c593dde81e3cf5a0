package carlisteners;

import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.cars.newcars.activity.OnRoadPriceActivity;
import com.lannovel.cars.newcars.models.onroadpricevalue.NewCarsOnRoadPriceValueResponseListener;
import com.lannovel.cars.newcars.models.onroadpricevalue.OnRoadPrice;
import com.lannovel.cars.newcars.models.onroadpricevalue.OnRoadPriceValueResponse;
import com.lannovel.cars.vapV2.CNBVapUtils;

/**
 * The on-road price of the screen's car in its city: ex-showroom price, registration (RTO),
 * insurance, lifetime tax and the total are shown; without a price the breakup hides and the
 * screen says so.
 */
public class RoleListener implements NewCarsOnRoadPriceValueResponseListener {

    public final OnRoadPriceActivity activity;

    public RoleListener(OnRoadPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNewCarsOnRoadPriceResponseListener(String status, OnRoadPriceValueResponse response) {
        if (activity.isFinishing() || activity.layoutPriceBreakup == null) {
            return;
        }
        OnRoadPrice price = "success".equalsIgnoreCase(status) && response != null && response.getOnRaodPriceResponse() != null
                ? response.getOnRaodPriceResponse().getOnRoadPrice() : null;
        if (price == null || price.getOnroadPrice() == null) {
            activity.layoutPriceBreakup.setVisibility(View.GONE);
            Toast.makeText(activity, R.string.on_road_price_not_available, Toast.LENGTH_LONG).show();
            return;
        }
        activity.layoutPriceBreakup.setVisibility(View.VISIBLE);
        activity.tvExShowroom.setText(CNBVapUtils.formatRupeesFromLong(price.getExshowroomPrice()));
        activity.tvRto.setText(CNBVapUtils.formatRupeesFromLong(price.getRegistrationCharge()));
        activity.tvInsurance.setText(price.getInsurancePremium() != null ? CNBVapUtils.formatRupees(price.getInsurancePremium()) : "-");
        activity.tvOtherCharges.setText(price.getLifetimeTax() != null ? CNBVapUtils.formatRupees(price.getLifetimeTax()) : "-");
        activity.tvTotalOnRoad.setText(CNBVapUtils.formatRupees(price.getOnroadPrice()));
    }
}
