/*
 * Implements ViewBinding with only a root view, fixed at construction and returned as is from
 * getRoot.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class MyalertListItemBinding implements ViewBinding {

    private final View rootView;

    private MyalertListItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
