package com.lannovel.selravo.booknow.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in a services input field clears its error and hands the text on, with the field's view
 * id, to the field's watcher, if one is set.
 */
public class InputTextWatcher implements TextWatcher {

    public final ServicesInputLayout inputLayout;

    public InputTextWatcher(ServicesInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (inputLayout.errorEnabled && s.length() > 0) {
            inputLayout.setErrorEnabled(false);
        }
        if (inputLayout.textWatcher != null) {
            inputLayout.textWatcher.onTextChanged(inputLayout.getId(), s);
        }
    }
}
