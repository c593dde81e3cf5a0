package msplisteners;

import android.content.Intent;
import android.view.View;

import com.lannovel.cars.Utils;
import com.lannovel.cars.msp.CarsMspResultActivity;
import com.lannovel.ui.postadv2.GenericFormActivity;

/**
 * The buttons of the price check's result. 0 "sell": the post-ad form opens. 1 "buy" when no ad
 * matches the vehicle: the listing of the category opens.
 */
public class RoleCheckChangeListener implements View.OnClickListener {

    public final CarsMspResultActivity activity;
    public final int type;

    public RoleCheckChangeListener(CarsMspResultActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            activity.trackingParams.put("sell", "Y");
            Intent intent = new Intent(activity, GenericFormActivity.class);
            intent.putExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, GenericFormActivity.FORM_POST_AD);
            intent.putExtra("from", "msp");
            activity.startActivity(intent);
        } else {
            activity.trackingParams.put("buy", "Y");
            Utils.openVehicleListing(activity, String.valueOf(activity.subCatId), "", "");
        }
    }
}
