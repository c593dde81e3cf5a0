/*
 * Decides whether to show the escrow ad view tutorial from two stored triggers: a launch-count
 * rule gated by a per-session flag, then a timestamp rule keyed by prefKey with intervalDays. A
 * trigger that fires writes back, clearing the flag or storing the current time, so it does not
 * fire again right away. The "myads" source never shows the tutorial. The provider sets
 * application, session, prefKey and intervalDays before this is called.
 */
package com.lannovel.escrow.vap2;

import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.vapv2.base.BaseTutorialPolicy;

import java.util.concurrent.TimeUnit;

public class EscrowVapTutorialPolicy extends BaseTutorialPolicy {
    public LannovelApplication application;
    private static final String ESCROW_TUTORIAL_USER_SESSION_COUNT = "escrow_tutorial_user_session_count_android";

    @Override
    public final boolean shouldShowTutorial() {
        if ("myads".equals(session.getSource()) ||"myads".equals(session.getSource()) ) {
            return false;
        }
        // Shown on every n-th app launch while the current session still allows it
        int interval = SharedPreferenceManager.getIntFromFile(application, "escrow_config", ESCROW_TUTORIAL_USER_SESSION_COUNT, 1);
        if(interval != 0) {
            int mLaunchCount = SharedPreferenceManager.getInt(application, "user_app_launches", 0);
            boolean showVapTutorialForCurrentSession = SharedPreferenceManager.getBoolean(application, "show_escrow_vap_tutorial_for_current_session", false);
            if (mLaunchCount != 1 && showVapTutorialForCurrentSession && mLaunchCount % interval == 1) {
                SharedPreferenceManager.putBoolean(application, "show_escrow_vap_tutorial_for_current_session", false);
                return true;
            }
        }
        long timingForVapTutorial;
        // A missing or non-numeric timestamp becomes 0, so the first check sees many days elapsed,
        // shows the tutorial and stores the current time.
        try {
            timingForVapTutorial = Long.parseLong(SharedPreferenceManager.getString(application, prefKey, ""));
        } catch (Exception e) {
            timingForVapTutorial = 0;
        }
        final long NUMBER_OF_MILISECONDS_IN_DAY = TimeUnit.DAYS.toMillis(1);
        // Integer division rounds down. Example: 9.9 days counts as 9, which falls short of an
        // interval of 10.
        long no_of_days_since_last = (System.currentTimeMillis() - timingForVapTutorial) / NUMBER_OF_MILISECONDS_IN_DAY;

        if (no_of_days_since_last >= intervalDays) {
            SharedPreferenceManager.putString(application, prefKey, String.valueOf(System.currentTimeMillis()));
            return true;
        }
        return false;
    }
}
