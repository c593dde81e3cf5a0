package com.lannovel.homes.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A horizontal row of short labels (e.g. the amenities of a property).
 */
public class HorizontalLinearLayout extends LinearLayout {

    public HorizontalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows the items in place of the current ones; returns how many are shown.
     */
    public int populate(List<String> items) {
        removeAllViews();
        return addItems(items);
    }

    /**
     * Adds one label per item; returns how many labels the row holds.
     */
    public int addItems(List<String> items) {
        int padding = (int) (getResources().getDisplayMetrics().density * 8);
        for (String item : items) {
            TextView label = new TextView(getContext());
            label.setText(item);
            label.setPadding(padding, padding, padding, padding);
            addView(label);
        }
        return getChildCount();
    }
}
