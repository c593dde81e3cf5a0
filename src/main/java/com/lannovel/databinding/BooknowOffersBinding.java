/*
 * Holds the views of an offers layout: the public constructor takes a RelativeLayout root plus an
 * icon image view, a text view and a title view, all marked non-null. It stores each one in a
 * public final field, so callers reach the child views directly without lookups. getRoot then
 * returns the RelativeLayout widened to View, the same object as the root field.
 */
package com.lannovel.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;

/**
 * Class BooknowOffersBinding 
 *
 */
public final class BooknowOffersBinding implements ViewBinding {

    /**
     * root layout
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * Offer Icon
     */
    @NonNull
    public final AppCompatImageView offerIcon;

    /**
     * Offer Text
     */
    @NonNull
    public final AppCompatTextView offerText;

    /**
     * Offer Title
     */
    @NonNull
    public final TextViewRobotoMedium offerTitle;

    /**
     *
     * @param rootView RelativeLayout
     * @param offerIcon AppCompatImageView
     * @param offerText AppCompatTextView
     * @param offerTitle TextViewRobotoMedium
     */
    public BooknowOffersBinding(@NonNull RelativeLayout rootView,
                                @NonNull AppCompatImageView offerIcon,
                                @NonNull AppCompatTextView offerText,
                                @NonNull TextViewRobotoMedium offerTitle) {
        this.root = rootView;
        this.offerIcon = offerIcon;
        this.offerText = offerText;
        this.offerTitle = offerTitle;
    }

    /**
     *
     * @return View
     */
    @NonNull
    @Override
    public View getRoot() {
        // Returns the very object held in the public root field, so attaching either one places
        // the same layout on screen.
        return root;
    }

}
