package com.lannovel.payment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the card form of DebitCreditCardFragment: every change refreshes the pay button, which
 * is enabled only while the form is complete.
 */
public class CardFormWatcher implements TextWatcher {

    public final DebitCreditCardFragment fragment;

    public CardFormWatcher(DebitCreditCardFragment fragment) {
        this.fragment = fragment;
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
