package msplisteners;

import android.content.DialogInterface;

import com.lannovel.cars.msp.CarsMSPActivity;
import com.lannovel.cars.msp.MSPNetworkUtil;
import com.lannovel.cars.msp.MspResponseListener;

import java.util.ArrayList;

/**
 * The years of the chosen model arrived, or one was picked. Cars: the year shows in its field and
 * the variants of that year are asked for. Bikes (no year field): the year shows in the variant
 * field.
 */
public class AuthCallbackHandler implements MspResponseListener, DialogInterface.OnClickListener {

    public final CarsMSPActivity activity;

    public AuthCallbackHandler(CarsMSPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ArrayList response) {
        activity.yearOptions = (String[]) response.toArray(new String[0]);
        activity.yearDialog = null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.selectedYear = activity.yearOptions[which];
        activity.yearSelected = true;
        if (activity.isBikes) {
            activity.variantView.setText(activity.selectedYear);
            return;
        }
        activity.yearView.setText(activity.selectedYear);
        activity.selectedVariant = "";
        activity.variantView.setText("");
        activity.variantOptions = null;
        MSPNetworkUtil.fetchCarVariants(activity.selectedBrand, activity.selectedModel, activity.selectedYear, activity.variantListener, activity.requestTag);
    }
}
