package com.lannovel.android.selravo.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The Roboto faces of the services screens (Android's sans-serif family) and hiding the keyboard.
 */
public class UiUtils {

    public static Typeface getRegularTypeface() {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getMediumTypeface() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getBoldTypeface() {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    /** Hides the soft keyboard of the activity's focused view, if any. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
