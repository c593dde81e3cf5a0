/*
 * A minimal ViewBinding that keeps one final root view and exposes it through getRoot, with no
 * child view fields.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class MnAlertsContentBinding implements ViewBinding {

    private final View rootView;

    private MnAlertsContentBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
