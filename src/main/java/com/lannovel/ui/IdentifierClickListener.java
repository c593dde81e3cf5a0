package com.lannovel.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity;
import com.lannovel.old.utils.UserUtils;

/**
 * 1 - the personalized home page, "home_city_changed": its components reload for the user's new
 * city, which becomes the city the page was last refreshed for.
 */
public class IdentifierClickListener extends BroadcastReceiver {

    public final Object host;
    public final int type;

    public IdentifierClickListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (type == 1) {
            PersonalizedHomePageActivity activity = (PersonalizedHomePageActivity) host;
            long cityId = UserUtils.getCityId();
            activity.refreshComponents(cityId, UserUtils.getCityNameOrDefault(""));
            activity.lastUserId = cityId;
        }
    }
}
