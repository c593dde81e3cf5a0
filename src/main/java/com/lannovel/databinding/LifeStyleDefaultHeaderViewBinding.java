/*
 * Holds only the root view given to its private constructor; getRoot hands back that final
 * reference unchanged, binding no child views.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LifeStyleDefaultHeaderViewBinding implements ViewBinding {

    private final View rootView;

    private LifeStyleDefaultHeaderViewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
