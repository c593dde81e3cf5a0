package com.lannovel.android.analytics;

import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.ui.ServicesHomeV2Fragment;

/**
 * Work a screen posts to run later on the main thread, by host and action:
 * 6, the home page: the categories are loaded again (their reload time has come);
 * 11, the services home: the feedback card is brought up to date.
 */
public class UiThreadTask implements Runnable {

    public final Object host;
    public final int action;

    public UiThreadTask(Object host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 6 && host instanceof HomePageActivity_new) {
            Utils.loadCategoriesOnVerUpgrade((HomePageActivity_new) host);
        } else if (action == 11 && host instanceof ServicesHomeV2Fragment) {
            ServicesHomeV2Fragment fragment = (ServicesHomeV2Fragment) host;
            if (fragment.isAdded()) {
                fragment.updateFeedbackCard();
            }
        }
    }
}
