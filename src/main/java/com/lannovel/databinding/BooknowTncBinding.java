/*
 * Pairs a RelativeLayout root with one terms text view. Both are passed to the public constructor
 * and kept in public final fields, and getRoot returns that root as a plain View.
 */
package com.lannovel.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Class BooknowTnc binding
 *
 */
public final class BooknowTncBinding implements ViewBinding {
    /**
     * rootLayout
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * tnc Text
     */
    @NonNull
    public final AppCompatTextView tncText;


    /**
     * @param rootView RelativeLayout
     * @param tncText AppCompatTextView
     */
    public BooknowTncBinding(@NonNull RelativeLayout rootView,
                             @NonNull AppCompatTextView tncText) {
        this.root = rootView;
        this.tncText = tncText;
    }

    /**
     *
     * @return View
     */
    @NonNull
    @Override
    public View getRoot() {
        // Returns the same object as the public root field; nothing is looked up or inflated here.
        return root;
    }


}
