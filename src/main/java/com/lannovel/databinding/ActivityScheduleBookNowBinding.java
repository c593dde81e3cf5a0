package com.lannovel.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ActivityScheduleBookNowBinding implements ViewBinding {
    /**
     * Set once in the constructor. It holds whatever the caller passed, with no null check.
     */
    public final Toolbar toolbar;

    /**
     * Only the toolbar is stored; the LinearLayout argument is not kept in any field.
     */
    public ActivityScheduleBookNowBinding(LinearLayout linearLayout,
                                  Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
