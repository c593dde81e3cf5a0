package checkout;

import android.text.Editable;
import android.text.TextWatcher;

import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;

/** A complete ten-digit phone number clears the phone field's error. */
public class PhoneTextWatcher implements TextWatcher {
    private final LannovelXPaymentDetailsActivity activity;

    public PhoneTextWatcher(LannovelXPaymentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() == 10 && activity.phoneInputLayout != null) {
            activity.phoneInputLayout.setErrorEnabled(false);
        }
    }
}
