/*
 * Holds a single view reference, set once in the private constructor and returned unchanged by
 * getRoot.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class NextButtonWidgetBinding implements ViewBinding {

    private final View rootView;

    private NextButtonWidgetBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
