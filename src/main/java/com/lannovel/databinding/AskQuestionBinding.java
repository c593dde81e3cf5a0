/*
 * Keeps the root View passed to the private constructor in a final field and hands it back
 * unchanged from getRoot.
 */
package com.lannovel.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class AskQuestionBinding implements ViewBinding {

    private final View rootView;

    private AskQuestionBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
