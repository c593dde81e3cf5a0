/*
 * Binding with no child views: the private constructor saves the root View, and getRoot returns
 * that saved reference.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class AppToolbarTransBinding implements ViewBinding {

    private final View rootView;

    private AppToolbarTransBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
