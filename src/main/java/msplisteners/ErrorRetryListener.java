package msplisteners;

import android.app.AlertDialog;
import android.view.View;

import com.lannovel.R;
import com.lannovel.cars.msp.CarsMSPActivity;

/**
 * The kilometres field of the car price check: offers the distance ranges ("low-high").
 */
public class ErrorRetryListener implements View.OnClickListener {

    public final CarsMSPActivity activity;

    public ErrorRetryListener(CarsMSPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.msp_select_kms))
                .setItems(activity.priceRanges, activity.kmsListener)
                .show();
    }
}
