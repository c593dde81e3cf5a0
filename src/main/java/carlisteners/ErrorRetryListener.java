package carlisteners;

import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lannovel.R;
import com.lannovel.cars.newcars.activity.EmiCalculatorActivity;

/**
 * The on-road price field of the EMI calculator: the user types the price, and the EMI values for
 * it are asked for.
 */
public class ErrorRetryListener implements View.OnClickListener {

    public final EmiCalculatorActivity activity;

    public ErrorRetryListener(EmiCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        askText(activity, R.string.emi_enter_on_road_price, InputType.TYPE_CLASS_NUMBER, new TextListener() {
            @Override
            public void onText(String text) {
                activity.onRoadPrice = text;
                activity.etOnRoadPrice.setText(text);
                activity.tilOnRoadPrice.setVisibility(View.GONE);
                activity.fetchEmiValue();
            }
        });
    }

    /** What the user typed in a text dialog (never empty). */
    public interface TextListener {
        void onText(String text);
    }

    /** A dialog with one text field; OK with some text hands it to the listener. */
    public static void askText(EmiCalculatorActivity activity, int titleId, int inputType, final TextListener listener) {
        final EditText input = new EditText(activity);
        input.setInputType(inputType);
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(titleId))
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        listener.onText(text);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
