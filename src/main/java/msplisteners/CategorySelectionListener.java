package msplisteners;

import android.content.DialogInterface;

import com.lannovel.cars.msp.CarsMSPActivity;
import com.lannovel.cars.msp.MSPNetworkUtil;
import com.lannovel.cars.msp.MspResponseListener;

import java.util.ArrayList;

/**
 * The models of the chosen brand arrived, or one was picked: the year and variant chosen before
 * are dropped and the model's years are asked for.
 */
public class CategorySelectionListener implements MspResponseListener, DialogInterface.OnClickListener {

    public final CarsMSPActivity activity;

    public CategorySelectionListener(CarsMSPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ArrayList response) {
        activity.modelOptions = (String[]) response.toArray(new String[0]);
        activity.modelDialog = null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.selectedModel = activity.modelOptions[which];
        activity.modelView.setText(activity.selectedModel);
        activity.modelSelected = true;
        activity.yearSelected = false;
        activity.selectedYear = "";
        activity.selectedVariant = "";
        activity.yearView.setText("");
        activity.variantView.setText("");
        activity.yearOptions = null;
        activity.variantOptions = null;
        if (activity.isBikes) {
            MSPNetworkUtil.fetchBikeYears(activity.selectedBrand, activity.selectedModel, activity.yearListener, activity.requestTag);
        } else {
            MSPNetworkUtil.fetchCarYears(activity.selectedBrand, activity.selectedModel, activity.yearListener, activity.requestTag);
        }
    }
}
