/*
 * Holds only the root view given to its private constructor; getRoot hands back that final
 * reference unchanged.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class MaoDialogBinding implements ViewBinding {

    private final View rootView;

    private MaoDialogBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
