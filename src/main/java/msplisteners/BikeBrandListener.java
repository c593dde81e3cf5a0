package msplisteners;

import android.content.DialogInterface;

import com.lannovel.cars.msp.CarsMSPActivity;
import com.lannovel.cars.msp.MSPNetworkUtil;
import com.lannovel.cars.msp.MspResponseListener;

import java.util.ArrayList;

/**
 * The brands of the price check (cars or bikes) arrived, or one was picked: the model, year and
 * variant chosen before are dropped and the brand's models are asked for.
 */
public class BikeBrandListener implements MspResponseListener, DialogInterface.OnClickListener {

    public final CarsMSPActivity activity;

    public BikeBrandListener(CarsMSPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ArrayList response) {
        activity.brandOptions = (String[]) response.toArray(new String[0]);
        activity.brandDialog = null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.selectedBrand = activity.brandOptions[which];
        activity.brandView.setText(activity.selectedBrand);
        activity.brandSelected = true;
        activity.modelSelected = false;
        activity.yearSelected = false;
        activity.selectedModel = "";
        activity.selectedYear = "";
        activity.selectedVariant = "";
        activity.modelView.setText("");
        activity.yearView.setText("");
        activity.variantView.setText("");
        activity.modelOptions = null;
        activity.yearOptions = null;
        activity.variantOptions = null;
        if (activity.isBikes) {
            MSPNetworkUtil.fetchBikeModels(activity.selectedBrand, activity.modelListener, activity.requestTag);
        } else {
            MSPNetworkUtil.fetchCarModels(activity.selectedBrand, activity.modelListener, activity.requestTag);
        }
    }
}
