package carlisteners;

import android.text.InputType;
import android.view.View;

import com.lannovel.R;
import com.lannovel.cars.newcars.activity.EmiCalculatorActivity;

/**
 * The city field of the EMI calculator: the user types the city, and the EMI values there are
 * asked for.
 */
public class ItemScrollListener implements View.OnClickListener {

    public final EmiCalculatorActivity activity;

    public ItemScrollListener(EmiCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ErrorRetryListener.askText(activity, R.string.emi_enter_city, InputType.TYPE_CLASS_TEXT, text -> {
            activity.city = text;
            activity.cityId = 0L;
            activity.etCity.setText(text);
            activity.fetchEmiValue();
        });
    }
}
