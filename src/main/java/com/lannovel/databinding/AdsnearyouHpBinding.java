/*
 * Wraps a single root View, set once by the private constructor, and returns it as is whenever
 * getRoot is called.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class AdsnearyouHpBinding implements ViewBinding {

    private final View rootView;

    private AdsnearyouHpBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
