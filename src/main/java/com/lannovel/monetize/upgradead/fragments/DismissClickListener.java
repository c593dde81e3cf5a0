package com.lannovel.monetize.upgradead.fragments;

import android.view.View;

/**
 * The close button of the spotlight calendar: the calendar goes without choosing days.
 */
public class DismissClickListener implements View.OnClickListener {

    public final SpotlightCalendarFragment fragment;

    public DismissClickListener(SpotlightCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
