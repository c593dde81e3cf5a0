package com.lannovel.android.selravo.base.manager;

import android.content.Context;
import android.content.Intent;

/**
 * The user's city as the host app keeps it, and the screen that changes it.
 */
public interface CitySelectorContext {

    Intent getLocationIntent(Context context);

    long getUserBabelCityId();

    String getUserCityName();

    long getUserCityId();

    /** Saves the city that the location screen returned in data. */
    void updateLocation(Intent data);
}
