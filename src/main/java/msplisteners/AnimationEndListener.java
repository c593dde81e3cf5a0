package msplisteners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.cars.msp.CarsMSPActivity;

/**
 * The brand field of the price check: offers the brands of the chosen category.
 */
public class AnimationEndListener implements View.OnClickListener {

    public final CarsMSPActivity activity;

    public AnimationEndListener(CarsMSPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.brandDialog = showChoices(activity, R.string.msp_select_brand, activity.brandOptions, activity.brandListener);
    }

    /**
     * A list of the options to pick one from; with none loaded yet the user is told to wait and
     * null is returned.
     */
    public static AlertDialog showChoices(CarsMSPActivity activity, int titleId, String[] options, DialogInterface.OnClickListener listener) {
        if (options == null || options.length == 0) {
            Toast.makeText(activity, activity.getString(R.string.msp_options_loading), Toast.LENGTH_SHORT).show();
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(titleId))
                .setItems(options, listener)
                .create();
        dialog.show();
        return dialog;
    }
}
