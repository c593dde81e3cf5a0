package com.lannovel.shortlist.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The category tabs of the shortlist screen; they scroll when there are many categories.
 */
public class ShortListTabLayout extends TabLayout {
    public ShortListTabLayout(Context context) {
        super(context);
        setTabMode(MODE_SCROLLABLE);
    }

    public ShortListTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
    }
}
