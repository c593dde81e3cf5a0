/*
 * Stores the root View passed in at construction and returns it unchanged from getRoot for
 * ViewBinding.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentReVapDetailsBinding implements ViewBinding {

    private final View rootView;

    private FragmentReVapDetailsBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
