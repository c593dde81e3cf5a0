package carlisteners;

import android.text.InputType;
import android.view.View;

import com.lannovel.R;
import com.lannovel.cars.newcars.activity.EmiCalculatorActivity;

/**
 * The variant field of the EMI calculator: the user types the variant, and the EMI values for it
 * are asked for.
 */
public class ViewHandler implements View.OnClickListener {

    public final EmiCalculatorActivity activity;

    public ViewHandler(EmiCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ErrorRetryListener.askText(activity, R.string.emi_enter_variant, InputType.TYPE_CLASS_TEXT, text -> {
            activity.variant = text;
            activity.etVariant.setText(text);
            activity.fetchEmiValue();
        });
    }
}
