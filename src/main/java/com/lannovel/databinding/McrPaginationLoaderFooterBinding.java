/*
 * Holds only the root view given to its private constructor; getRoot hands back that final
 * reference unchanged, binding no children.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class McrPaginationLoaderFooterBinding implements ViewBinding {

    private final View rootView;

    private McrPaginationLoaderFooterBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
