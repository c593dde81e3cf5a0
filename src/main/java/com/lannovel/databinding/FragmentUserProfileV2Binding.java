/*
 * Implements ViewBinding by storing one root View in the private constructor and returning that
 * instance from getRoot.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentUserProfileV2Binding implements ViewBinding {

    private final View rootView;

    private FragmentUserProfileV2Binding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
