package textwatchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lannovel.payment.DebitCreditCardFragment;

/** A field of the card form changed: the pay button follows whether the form is complete. */
public class FieldTextWatcher implements TextWatcher {
    private final DebitCreditCardFragment fragment;
    private final EditText field;

    public FieldTextWatcher(DebitCreditCardFragment fragment, EditText field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        DebitCreditCardFragment.updatePayButton(fragment);
    }
}
