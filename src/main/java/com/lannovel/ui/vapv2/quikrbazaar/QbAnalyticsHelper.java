package com.lannovel.ui.vapv2.quikrbazaar;

import android.content.Context;
import android.os.Bundle;

import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.AnalyticsHelper;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.Map;

/**
 * Tracking of an ad page opened from the bazaar: the events of the ad's own category page, with
 * the bazaar named as the event's source.
 */
public class QbAnalyticsHelper implements AnalyticsHelper {

    /** The tracking of the ad's own category page. */
    public AnalyticsHelper baseHelper;

    @Override
    public void trackEvent(Context context, Bundle params, Map map) {
        if (params != null) {
            params.putString("source", "lannovel_bazaar");
        }
        baseHelper.trackEvent(context, params, map);
    }

    @Override
    public void trackAdView(int position, GetAdModel adModel, BaseVapSession session) {
        baseHelper.trackAdView(position, adModel, session);
    }
}
