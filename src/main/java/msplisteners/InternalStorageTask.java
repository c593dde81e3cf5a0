package msplisteners;

import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.cars.msp.CarsMSPActivity;

/**
 * The year field of the car price check: offers the years of the chosen model (a model first).
 */
public class InternalStorageTask implements View.OnClickListener {

    public final CarsMSPActivity activity;

    public InternalStorageTask(CarsMSPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.modelSelected) {
            Toast.makeText(activity, activity.getString(R.string.msp_select_model), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.yearDialog = AnimationEndListener.showChoices(activity, R.string.msp_select_year, activity.yearOptions, activity.yearListener);
    }
}
