package checkout;

import android.text.Editable;
import android.text.TextWatcher;

import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;

/** Typing in the email field clears its error. */
public class EmailTextWatcher implements TextWatcher {
    private final LannovelXPaymentDetailsActivity activity;

    public EmailTextWatcher(LannovelXPaymentDetailsActivity activity) {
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
        if (activity.emailInputLayout != null) {
            activity.emailInputLayout.setErrorEnabled(false);
        }
    }
}
