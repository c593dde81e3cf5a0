/*
 * Stores the root view passed to the private constructor in a final field and returns it from
 * getRoot, binding nothing else.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class MenuItemCertifiedCheckedBinding implements ViewBinding {

    private final View rootView;

    private MenuItemCertifiedCheckedBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
