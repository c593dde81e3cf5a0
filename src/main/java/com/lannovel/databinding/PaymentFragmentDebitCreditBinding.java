/*
 * Keeps the root view given to its private constructor and hands back that same reference from
 * getRoot, as ViewBinding requires.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PaymentFragmentDebitCreditBinding implements ViewBinding {

    private final View rootView;

    private PaymentFragmentDebitCreditBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
