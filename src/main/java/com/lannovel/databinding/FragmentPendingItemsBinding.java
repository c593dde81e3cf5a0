/*
 * Implements ViewBinding by storing the constructor's root View and returning that same instance
 * every time getRoot is called.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentPendingItemsBinding implements ViewBinding {

    private final View rootView;

    private FragmentPendingItemsBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
