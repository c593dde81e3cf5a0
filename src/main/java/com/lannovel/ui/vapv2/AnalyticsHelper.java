package com.lannovel.ui.vapv2;

import android.content.Context;
import android.os.Bundle;

import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.Map;

/**
 * Reports the ad page's events.
 */
public interface AnalyticsHelper {

    /**
     * params holds the event under "ga_event_code"; map holds extra values, or is null.
     */
    void trackEvent(Context context, Bundle params, Map map);

    void trackAdView(int position, GetAdModel adModel, BaseVapSession session);
}
