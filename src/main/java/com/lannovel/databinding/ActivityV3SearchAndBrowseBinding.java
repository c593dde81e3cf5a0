/*
 * Keeps a single final root View, assigned in the private constructor, and hands it back unchanged
 * from getRoot.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityV3SearchAndBrowseBinding implements ViewBinding {

    private final View rootView;

    private ActivityV3SearchAndBrowseBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
