/*
 * Keeps one final root View from the private constructor and returns it unchanged from getRoot.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class AdInListV2Binding implements ViewBinding {

    private final View rootView;

    private AdInListV2Binding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
