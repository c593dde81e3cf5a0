/*
 * Sends nearby-screen analytics: a fixed event on clearTracking, and for an incoming intent a
 * screen hit chosen by its initial view state.
 */
package com.lannovel.ui.snbv3.adsnearyou;

import android.content.Intent;

import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv3.horizontal.HorizontalAnalyticsHelper;
import com.lannovel.ui.snbv3.view.MultiViewProvider;

public class AdsNearYouAnalyticsHelper extends HorizontalAnalyticsHelper {
    @Override
    public final void clearTracking() {
        GATracker.trackEvent("lannovel", "lannovel_nearby", "_listview/mapview_click");
    }

    @Override
    public final void trackIntent(Intent intent) {
        try {
            MultiViewProvider.ViewState viewState = (MultiViewProvider.ViewState) intent.getSerializableExtra("key_initial_state");
            // A missing state, or any state other than list or map, sends nothing. An extra of the
            // wrong type is caught as ClassCastException and only logged.
            if (viewState == null) {
                return;
            }
            switch (viewState) {
                case STATE_LIST:
                    GATracker.trackScreen(GATracker.CODE.NEARBY_LIST.toString());
                    break;
                case STATE_MAP:
                    GATracker.trackScreen(GATracker.CODE.NEARBY_MAP.toString());
                    break;
                default:
                    break;
            }
        }catch (ClassCastException e){
            e.printStackTrace();
        }

    }
}
