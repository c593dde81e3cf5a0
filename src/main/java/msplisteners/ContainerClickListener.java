package msplisteners;

import android.content.DialogInterface;

import com.lannovel.cars.msp.CarsMSPActivity;
import com.lannovel.cars.msp.MspResponseListener;

import java.util.ArrayList;

/**
 * The variants of the chosen car arrived, or one was picked.
 */
public class ContainerClickListener implements MspResponseListener, DialogInterface.OnClickListener {

    public final CarsMSPActivity activity;

    public ContainerClickListener(CarsMSPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ArrayList response) {
        activity.variantOptions = (String[]) response.toArray(new String[0]);
        activity.variantDialog = null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.selectedVariant = activity.variantOptions[which];
        activity.variantView.setText(activity.selectedVariant);
    }
}
