/*
 * Implements ViewBinding with only a root view, fixed once at construction and returned as is from
 * getRoot.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PaymentFragmentNetBankingBinding implements ViewBinding {

    private final View rootView;

    private PaymentFragmentNetBankingBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
