/*
 * Stores the root View passed to its private constructor; getRoot, the one ViewBinding method,
 * just returns it.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class AddInventorySpinnerItemBinding implements ViewBinding {

    private final View rootView;

    private AddInventorySpinnerItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
