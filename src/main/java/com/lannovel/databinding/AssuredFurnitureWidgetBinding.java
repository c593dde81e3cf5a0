/*
 * Binding with no child views: the private constructor saves the root View once, and getRoot
 * returns that saved reference.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class AssuredFurnitureWidgetBinding implements ViewBinding {

    private final View rootView;

    private AssuredFurnitureWidgetBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
