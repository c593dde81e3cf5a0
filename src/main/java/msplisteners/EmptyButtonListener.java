package msplisteners;

import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.cars.msp.CarsMSPActivity;

/**
 * The model field of the price check: offers the models of the chosen brand (a brand first).
 */
public class EmptyButtonListener implements View.OnClickListener {

    public final CarsMSPActivity activity;

    public EmptyButtonListener(CarsMSPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.brandSelected) {
            Toast.makeText(activity, activity.getString(R.string.msp_select_brand), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.modelDialog = AnimationEndListener.showChoices(activity, R.string.msp_select_model, activity.modelOptions, activity.modelListener);
    }
}
