package com.lannovel.old;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches the salary field of the second apply step and keeps it grouped the Indian way as the user
 * types ("120000" shows as "1,20,000"); the fragment strips the commas again when it saves.
 */
public class AuthCallbackHandler implements TextWatcher {
    public final ApplyProfileFragmentB2 fragment;
    private boolean formatting;

    public AuthCallbackHandler(ApplyProfileFragmentB2 fragment) {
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
        if (formatting) return;
        String digits = s.toString().replace(",", "").trim();
        if (digits.isEmpty() || !digits.matches("\\d{1,15}")) return;
        String grouped = group(Long.parseLong(digits));
        if (grouped.equals(s.toString())) return;
        formatting = true;
        try {
            EditText field = fragment.salaryView;
            s.replace(0, s.length(), grouped);
            if (field != null) field.setSelection(s.length());
        } finally {
            formatting = false;
        }
    }

    /** 1234567 -> "12,34,567": the last three digits, then groups of two. */
    public static String group(long value) {
        return indian(String.valueOf(value));
    }

    private static String indian(String digits) {
        int n = digits.length();
        if (n <= 3) return digits;
        StringBuilder out = new StringBuilder(digits.substring(n - 3));
        int i = n - 3;
        while (i > 0) {
            int from = Math.max(0, i - 2);
            out.insert(0, digits.substring(from, i) + ",");
            i = from;
        }
        return out.toString();
    }
}
