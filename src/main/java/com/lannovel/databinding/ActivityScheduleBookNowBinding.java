/*
 * Holds a root LinearLayout and a Toolbar, both final and set once by the public constructor.
 */
package com.lannovel.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ActivityScheduleBookNowBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final Toolbar toolbar;

    /**
     * Keeps the root LinearLayout and the toolbar.
     */
    public ActivityScheduleBookNowBinding(LinearLayout linearLayout,
                                  Toolbar toolbar) {
        this.rootView = linearLayout;
        this.toolbar = toolbar;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
