/*
 * Implements ViewBinding with only a root view, fixed at construction and returned as is from
 * getRoot.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class OrderPricingRowBinding implements ViewBinding {

    private final View rootView;

    private OrderPricingRowBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
