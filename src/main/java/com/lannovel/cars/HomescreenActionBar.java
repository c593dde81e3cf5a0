package com.lannovel.cars;

import com.lannovel.homepage.helper.HomePageActivity_new;

import java.util.HashMap;

/**
 * The home activity whose action bar a home tab recolours: "color" and "statusBarColor" (Integer
 * colours) for the given key. The two home activities name the call differently; each name hands
 * on to the other, so a host implements either one.
 */
public interface HomescreenActionBar {

    default void applyActionBarStyle(HomePageActivity_new.ActionBarKey key, HashMap attributes) {
        onActionBarKeyChanged(key, attributes);
    }

    default void onActionBarKeyChanged(HomePageActivity_new.ActionBarKey key, HashMap attributes) {
        applyActionBarStyle(key, attributes);
    }

    /** The home page is shown again: its action bar loses the tab's elevation (both names as above). */
    default void resetActionBarElevation() {
        clearActionBarElevation();
    }

    default void clearActionBarElevation() {
        resetActionBarElevation();
    }
}
