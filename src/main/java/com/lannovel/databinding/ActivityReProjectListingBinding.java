/*
 * Wraps one root View, set once by the private constructor; getRoot returns that same final
 * reference on every call.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityReProjectListingBinding implements ViewBinding {

    private final View rootView;

    private ActivityReProjectListingBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
