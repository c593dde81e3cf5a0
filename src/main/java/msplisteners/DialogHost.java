package msplisteners;

import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.cars.msp.CarsMSPActivity;

/**
 * The variant field of the price check. Cars: the variants of the chosen model and year (a year
 * first). Bikes, which have no variant list: the years of the chosen model (a model first).
 */
public class DialogHost implements View.OnClickListener {

    public final CarsMSPActivity activity;

    public DialogHost(CarsMSPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isBikes) {
            if (!activity.modelSelected) {
                Toast.makeText(activity, activity.getString(R.string.msp_select_model), Toast.LENGTH_SHORT).show();
                return;
            }
            activity.variantDialog = AnimationEndListener.showChoices(activity, R.string.msp_select_year, activity.yearOptions, activity.yearListener);
            return;
        }
        if (!activity.yearSelected) {
            Toast.makeText(activity, activity.getString(R.string.msp_select_year), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.variantDialog = AnimationEndListener.showChoices(activity, R.string.msp_select_variant, activity.variantOptions, activity.variantListener);
    }
}
