/*
 * Wraps a single root view for view binding: the private constructor stores it once, and getRoot
 * returns that same view.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LoginBannerBinding implements ViewBinding {

    private final View rootView;

    private LoginBannerBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
