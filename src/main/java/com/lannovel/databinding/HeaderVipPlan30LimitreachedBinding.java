/*
 * Satisfies ViewBinding with one root View field, fixed at construction, and returns that same
 * instance from every getRoot call.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class HeaderVipPlan30LimitreachedBinding implements ViewBinding {

    private final View rootView;

    private HeaderVipPlan30LimitreachedBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
