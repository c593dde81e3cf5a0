package checkout;

import android.text.Editable;
import android.text.TextWatcher;

import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;

/** The name (kind 0) or address (kind 1) field changed: it is checked again. */
public class FieldTextWatcher implements TextWatcher {
    private final LannovelXPaymentDetailsActivity activity;
    private final int kind;

    public FieldTextWatcher(LannovelXPaymentDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 0) {
            activity.validateName();
        } else {
            activity.validateAddress();
        }
    }
}
