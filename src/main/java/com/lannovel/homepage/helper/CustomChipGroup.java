package com.lannovel.homepage.helper;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.ChipGroup;

/**
 * The chip row of the cross-category recommendations.
 */
public class CustomChipGroup extends ChipGroup {
    public CustomChipGroup(Context context) {
        super(context);
    }

    public CustomChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
