/*
 * Moves focus across a row of single-digit OTP fields as text changes. A non-empty entry hands
 * focus to the next field, and an emptied field hands it back to the previous one. In the last
 * field, entries instead ask the MobileViewManager to check whether the code is complete.
 */
package com.lannovel.verification.mobile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class OtpTextWatcher implements TextWatcher {
    public EditText currentField;
    public final EditText previousField;
    public EditText nextField;
    /**
     * Assigned after construction, and it must be set before the last field receives text, since
     * only that branch uses it.
     */
    public MobileViewManager viewManager;
    public boolean isLastDigit;

    public OtpTextWatcher(EditText current, EditText previous, EditText next) {
        this.currentField = current;
        this.previousField = previous;
        this.nextField = next;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if (text.length() > 0) {
            // In the last field each entry only runs the completeness check and focus stays
            // put.
            if (isLastDigit) {
                viewManager.checkOtpComplete();
            } else if (currentField.getText() != null && !currentField.getText().toString().isEmpty() && !isLastDigit) {
                currentField.clearFocus();
                nextField.requestFocus();
            }
        } else {
            View previous = this.previousField;
            // A null previous field marks the first digit, so clearing that field leaves focus
            // where it is.
            if (previous != null) {
                this.currentField.clearFocus();
                previous.requestFocus();
            }
        }
    }
}
