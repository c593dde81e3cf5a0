/*
 * Holds the root View passed at construction and returns it from getRoot, the single ViewBinding
 * method.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class HomepageFooterSectionBinding implements ViewBinding {

    private final View rootView;

    private HomepageFooterSectionBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
