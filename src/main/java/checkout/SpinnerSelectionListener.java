package checkout;

import android.view.View;
import android.widget.AdapterView;

import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;

/** A saved email (kind 0) or phone (kind 1) picked in its spinner fills the matching field. */
public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    private final LannovelXPaymentDetailsActivity activity;
    private final int kind;

    public SpinnerSelectionListener(LannovelXPaymentDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item == null) {
            return;
        }
        if (kind == 0) {
            activity.emailInput.setText(item.toString());
        } else {
            activity.phoneInput.setText(item.toString());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
