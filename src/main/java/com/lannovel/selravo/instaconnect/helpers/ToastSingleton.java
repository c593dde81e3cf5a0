package com.lannovel.selravo.instaconnect.helpers;

import android.widget.Toast;

import com.lannovel.LannovelApplication;

/**
 * Shares one Toast, so a new message replaces the text of the one showing.
 */
public class ToastSingleton {

    public static ToastSingleton instance = null;

    public static Toast toast = null;

    /**
     * Function to get the single instance of this class
     */
    public static ToastSingleton getInstance() {
        if (instance == null) {
            instance = new ToastSingleton();
            // The toast is created only here, so both show methods do nothing until getInstance
            // has run once.
            toast = Toast.makeText(LannovelApplication.context, "", Toast.LENGTH_LONG);

        }
        return instance;
    }

    /**
     * Function to show toast message
     */
    public static void showMessageResource(int resId) {
        // Silently does nothing if getInstance was never called.
        if (toast != null) {
            toast.setText(LannovelApplication.context.getString(resId));
            toast.show();
        }
    }

    /**
     * Function to show toast message
     */
    public static void showMessage(String message) {
        if (toast != null) {
            toast.setText(message);
            toast.show();
        }
    }
}
