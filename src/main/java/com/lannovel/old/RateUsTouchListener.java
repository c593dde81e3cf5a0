package com.lannovel.old;

import android.view.MotionEvent;
import android.view.View;

/** Touching the feedback field makes room for the keyboard: the app logo of the rating screen goes. */
public class RateUsTouchListener implements View.OnTouchListener {

    private final RateUsActivity activity;
    private final View appLogo;

    public RateUsTouchListener(RateUsActivity activity, View appLogo) {
        this.activity = activity;
        this.appLogo = appLogo;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && appLogo != null) {
            appLogo.setVisibility(View.GONE);
        }
        return false;
    }
}
