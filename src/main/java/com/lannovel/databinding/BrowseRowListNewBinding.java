/*
 * Wraps a single root View, set once by the private constructor, and returns it as is whenever
 * getRoot is called.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class BrowseRowListNewBinding implements ViewBinding {

    private final View rootView;

    private BrowseRowListNewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
