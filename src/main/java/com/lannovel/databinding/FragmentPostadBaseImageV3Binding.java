/*
 * Implements ViewBinding by keeping only a root View, fixed in the constructor and returned as is
 * from getRoot.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentPostadBaseImageV3Binding implements ViewBinding {

    private final View rootView;

    private FragmentPostadBaseImageV3Binding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
