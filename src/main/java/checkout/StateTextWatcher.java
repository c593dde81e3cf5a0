package checkout;

import android.text.Editable;
import android.text.TextWatcher;

import com.lannovel.old.models.KeyValue;
import com.lannovel.quikrx.LannovelXPaymentDetailsActivity;

/** The typed state is kept for the next order ("quikrx_state"). */
public class StateTextWatcher implements TextWatcher {
    private final LannovelXPaymentDetailsActivity activity;

    public StateTextWatcher(LannovelXPaymentDetailsActivity activity) {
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
        KeyValue.insertKeyValue(activity, "quikrx_state", s.toString());
    }
}
