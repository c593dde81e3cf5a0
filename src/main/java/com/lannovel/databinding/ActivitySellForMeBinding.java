/*
 * Wraps one root View, set once by the private constructor; getRoot returns that same final
 * reference on every call.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivitySellForMeBinding implements ViewBinding {

    private final View rootView;

    private ActivitySellForMeBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
