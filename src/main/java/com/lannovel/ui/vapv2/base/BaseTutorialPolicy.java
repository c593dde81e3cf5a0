/*
 * Decides whether to show a tutorial at most once every intervalDays by storing the last show time
 * under prefKey. The caller sets all three public fields. A "myads" source never shows the
 * tutorial.
 */
package com.lannovel.ui.vapv2.base;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.KeyValue;
import com.lannovel.ui.vapv2.TutorialPolicy;

public class BaseTutorialPolicy implements TutorialPolicy {

    public String prefKey;
    public int intervalDays;
    public BaseVapSession session;

    @Override
    public boolean shouldShowTutorial() {
        if ("myads".equals(session.getSource())||"myads".equals(session.getSource())) {
            return false;
        }
        long lastTutorialShowTime = 0;
        try {
            // If the stored value is missing or cannot be parsed, the time stays 0, so the elapsed
            // days count from the epoch and the tutorial shows.
            lastTutorialShowTime = Long.parseLong(KeyValue.getValue(LannovelApplication.context, prefKey));
        } catch (Exception e) {
        }
        // Integer division by milliseconds per day rounds down; for example, 36 hours gives 1.
        int daysSinceLastShow = (int) ((System.currentTimeMillis() - lastTutorialShowTime) / (1000 * 60 * 60 * 24));
        if (daysSinceLastShow >= intervalDays) {
            // The time is stored only when the tutorial shows, so the interval restarts from that
            // showing.
            KeyValue.insertKeyValue(LannovelApplication.context, prefKey, String.valueOf(System.currentTimeMillis()));
            return true;
        }
        return false;
    }
}
