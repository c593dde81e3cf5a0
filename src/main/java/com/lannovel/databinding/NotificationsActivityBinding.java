/*
 * The private constructor stores one root view in a final field, and getRoot returns that same
 * view each call.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class NotificationsActivityBinding implements ViewBinding {

    private final View rootView;

    private NotificationsActivityBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
