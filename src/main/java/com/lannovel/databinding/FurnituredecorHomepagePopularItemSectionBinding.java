/*
 * Satisfies the ViewBinding contract by storing one root View in the private constructor and
 * returning that same instance from getRoot.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FurnituredecorHomepagePopularItemSectionBinding implements ViewBinding {

    private final View rootView;

    private FurnituredecorHomepagePopularItemSectionBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
