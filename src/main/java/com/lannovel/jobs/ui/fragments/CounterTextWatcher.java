package com.lannovel.jobs.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.lannovel.R;

/**
 * Keeps the SMS screen's count of characters left (of 160) up to date while the message is typed.
 */
public class CounterTextWatcher implements TextWatcher {

    public final SmsSenderFragment fragment;

    public CounterTextWatcher(SmsSenderFragment fragment) {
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
        if (!fragment.isAdded()) {
            return;
        }
        fragment.remainingChars = 160 - s.length();
        fragment.counterText.setText(fragment.getString(R.string.remaining_char, fragment.remainingChars));
    }
}
