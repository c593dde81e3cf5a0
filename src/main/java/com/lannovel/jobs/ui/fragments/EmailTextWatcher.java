package com.lannovel.jobs.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.lannovel.R;

/**
 * Keeps the e-mail screen's count of characters left (of 2000) up to date while the body is
 * typed.
 */
public class EmailTextWatcher implements TextWatcher {

    public final EmailSenderFragment fragment;

    public EmailTextWatcher(EmailSenderFragment fragment) {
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
        fragment.remainingChars = 2000 - s.length();
        fragment.counterView.setText(fragment.getString(R.string.jobs_char_remaining, fragment.remainingChars));
    }
}
