package msplisteners;

import android.content.DialogInterface;

import com.lannovel.cars.msp.CarsMSPActivity;

/**
 * A distance range was picked on the car price check.
 */
public class IdentifierClickListener implements DialogInterface.OnClickListener {

    public final CarsMSPActivity activity;

    public IdentifierClickListener(CarsMSPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedKms = activity.priceRanges[which];
        activity.kmsView.setText(activity.selectedKms);
        dialog.dismiss();
    }
}
