/*
 * The private constructor stores one root view in a final field, and getRoot returns that same
 * view on every call.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class NewcarsAvailOffersDialogBinding implements ViewBinding {

    private final View rootView;

    private NewcarsAvailOffersDialogBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
