/*
 * Implements ViewBinding by holding only the root View given at construction and returning it from
 * getRoot.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class HeavyLiftingBinding implements ViewBinding {

    private final View rootView;

    private HeavyLiftingBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
