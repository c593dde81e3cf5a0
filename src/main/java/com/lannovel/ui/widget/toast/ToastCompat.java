package com.lannovel.ui.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's short messages: a plain Toast on the supported Android versions, whose system shows
 * text toasts itself.
 */
public final class ToastCompat {

    private ToastCompat() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
