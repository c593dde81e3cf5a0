/*
 * Keeps a single root View, set once in the private constructor, and returns it from getRoot for
 * ViewBinding.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentPaymentFailBinding implements ViewBinding {

    private final View rootView;

    private FragmentPaymentFailBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
