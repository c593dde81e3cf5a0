/*
 * Binding with no child views: the private constructor saves the root View, and getRoot returns
 * that saved reference.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class BulkAdBenefitsItemsBinding implements ViewBinding {

    private final View rootView;

    private BulkAdBenefitsItemsBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
