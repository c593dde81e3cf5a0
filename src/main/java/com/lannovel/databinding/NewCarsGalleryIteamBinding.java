/*
 * Stores the view passed to its private constructor as a final root and returns it from getRoot.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class NewCarsGalleryIteamBinding implements ViewBinding {

    private final View rootView;

    private NewCarsGalleryIteamBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
