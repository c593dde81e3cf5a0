/*
 * Keeps the root View passed to the private constructor in a final field and returns it from
 * getRoot.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class AppVersionBinding implements ViewBinding {

    private final View rootView;

    private AppVersionBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
