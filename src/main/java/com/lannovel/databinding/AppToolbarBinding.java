/*
 * Stores one root View through its private constructor and returns that same View from getRoot.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class AppToolbarBinding implements ViewBinding {

    private final View rootView;

    private AppToolbarBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
