package com.lannovel.ui.vapv2;

/**
 * A hint shown over the ad page.
 */
public interface VAPTutorial {

    void start(VAPActivity activity);

    void dismiss();
}
