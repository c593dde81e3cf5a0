package com.lannovel.homepage.helper;

import android.content.Context;
import android.content.Intent;

import com.lannovel.old.utils.Utils;

/**
 * Builds the intent that opens the home screen: the personalized home page when it is enabled,
 * else the default one. The screens are named by class name, so that the many callers of this
 * helper need not load the home screens.
 */
public final class HomeHelper {

    public static final String HOME_PAGE = "com.lannovel.homepage.helper.HomePageActivity_new";
    public static final String PERSONALIZED_HOME_PAGE = "com.lannovel.homepage.personalizedhp.PersonalizedHomePageActivity";

    private HomeHelper() {
    }

    public static Intent getHomeIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, Utils.isPersonalizedHomePageEnabled(context) ? PERSONALIZED_HOME_PAGE : HOME_PAGE);
        return intent;
    }

    public static Intent createHomeIntent(Context context) {
        return getHomeIntent(context);
    }
}
