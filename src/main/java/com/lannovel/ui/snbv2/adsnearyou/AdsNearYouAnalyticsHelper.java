/*
 * Reports analytics for the nearby listing. Each screen view sends the same event. On launch it
 * sends a code for whether the screen opened in list or map state, read from the intent's
 * serializable "key_initial_state" extra.
 */
package com.lannovel.ui.snbv2.adsnearyou;

import android.content.Intent;

import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv2.horizontal.HorizontalAnalyticsHelper;
import com.lannovel.ui.snbv2.view.MultiViewProvider;

public class AdsNearYouAnalyticsHelper extends HorizontalAnalyticsHelper {

    public AdsNearYouAnalyticsHelper() {}

    @Override
    public final void trackScreenView() {
        GATracker.trackEvent("lannovel", "lannovel_nearby", "_listview/mapview_click");
    }

    @Override
    public final void trackIntent(Intent intent) {
        // A missing extra returns at once. An extra of another type throws ClassCastException on
        // the cast, which is caught and printed so tracking does not stop the screen.
        try {
            MultiViewProvider.ViewState state = (MultiViewProvider.ViewState) intent.getSerializableExtra("key_initial_state");
            if (state == null) {
                return;
            }
            switch (state) {
                case STATE_LIST:
                    GATracker.trackCode(GATracker.CODE.NEARBY_LIST.toString());
                    break;
                case STATE_MAP:
                    GATracker.trackCode(GATracker.CODE.NEARBY_MAP.toString());
                    break;
            }
        } catch (ClassCastException e) {
            // initial state is not a ViewState
            e.printStackTrace();
        }
    }

}
