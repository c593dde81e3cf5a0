/*
 * Wraps a single root View, set once by the private constructor, and returns that same object
 * whenever getRoot is called.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ApplyCandidateDetails2bBinding implements ViewBinding {

    private final View rootView;

    private ApplyCandidateDetails2bBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
