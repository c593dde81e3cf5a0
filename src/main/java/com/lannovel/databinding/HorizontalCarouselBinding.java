/*
 * Holds one final root View and returns it from getRoot, meeting the ViewBinding contract with no
 * child bindings.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class HorizontalCarouselBinding implements ViewBinding {

    private final View rootView;

    private HorizontalCarouselBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
