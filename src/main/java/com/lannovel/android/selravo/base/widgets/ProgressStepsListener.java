package com.lannovel.android.selravo.base.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Settles a steps view on its step when the move there ends (or is cancelled).
 */
public class ProgressStepsListener extends AnimatorListenerAdapter {

    public final CircleProgressStepsView view;
    public final int step;

    public ProgressStepsListener(CircleProgressStepsView view, int step) {
        this.view = view;
        this.step = step;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setProgress(step);
        view.progressAnimator = null;
    }
}
