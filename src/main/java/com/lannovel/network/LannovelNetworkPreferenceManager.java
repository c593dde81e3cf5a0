/*
 * Creates one shared instance on the first call, bound to the private preferences file
 * Lannovel_Shared_pref, and keeps an editor for that file; getSessionId reads sessId from it.
 */
package com.lannovel.network;

import android.content.Context;
import android.content.SharedPreferences;

public class LannovelNetworkPreferenceManager {

    public static LannovelNetworkPreferenceManager instance;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * getApplicationContext is used so the instance does not hold the caller's own context.
     */
    public static final synchronized LannovelNetworkPreferenceManager getInstance(Context application) {
        if (instance == null) {
            instance = new LannovelNetworkPreferenceManager();
            instance.preferences = application.getApplicationContext().getSharedPreferences("Lannovel_Shared_pref",
                    Context.MODE_PRIVATE);
            instance.editor = instance.preferences.edit();
        }
        return instance;
    }

        public final String getSessionId() {
            return preferences.getString("sessId", "");
        }
}
