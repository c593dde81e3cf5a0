/*
 * Stores one root View through its private constructor and returns that same View from getRoot,
 * the only ViewBinding method.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class AdsnearyouBottomItemBinding implements ViewBinding {

    private final View rootView;

    private AdsnearyouBottomItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
