/*
 * Keeps the root view given to its private constructor and hands back that same reference from
 * getRoot.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class MyaccountAdDetailsV3Binding implements ViewBinding {

    private final View rootView;

    private MyaccountAdDetailsV3Binding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
