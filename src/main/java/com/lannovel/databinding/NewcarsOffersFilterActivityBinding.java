/*
 * Holds a single view reference, set once in the private constructor and returned unchanged by the
 * getRoot method.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class NewcarsOffersFilterActivityBinding implements ViewBinding {

    private final View rootView;

    private NewcarsOffersFilterActivityBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
