/*
 * Stores the root view passed to the private constructor in a final field and returns it from
 * getRoot, binding nothing else.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutPostAdStep2QuestionsForCandidateBinding implements ViewBinding {

    private final View rootView;

    private LayoutPostAdStep2QuestionsForCandidateBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
