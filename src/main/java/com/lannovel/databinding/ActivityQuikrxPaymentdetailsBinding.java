/*
 * Stores the root View passed to its private constructor; getRoot, the one ViewBinding method,
 * just returns it.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityQuikrxPaymentdetailsBinding implements ViewBinding {

    private final View rootView;

    private ActivityQuikrxPaymentdetailsBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
