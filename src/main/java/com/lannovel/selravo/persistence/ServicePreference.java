/*
 * Exposes one process-wide wrapper around a private SharedPreferences file holding service
 * settings, consumer details and a token. Getters read from the file directly, and setters write
 * single keys through apply().
 */
package com.lannovel.selravo.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannovel.android.selravo.base.manager.PreferenceContext;

/**
 * Wraps the private "lannovel.services.preference" file. Callers share one instance through
 * getInstance.
 */
public class ServicePreference implements PreferenceContext {

    public final SharedPreferences preferences;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public volatile static ServicePreference instance;

    /**
     * The constructor is public, so each direct call creates a separate wrapper over the same
     * preferences file.
     */
    public ServicePreference(Context context) {
        preferences =  context.getSharedPreferences("lannovel.services.preference", Context.MODE_PRIVATE);
    }

    public final String getConsumerDetails() {
        return preferences.getString("key_consumer_details", null);
    }

    public final void setConsumerDetails(String consumerDetails) {
        preferences.edit().putString("key_consumer_details", consumerDetails).apply();
    }

    public final String getJwtToken() {
        return preferences.getString("key_jwt_token",null);
    }

    /**
     * Only the first call's context is used. Its application context is kept, so the singleton
     * holds no reference to an Activity.
     */
    public final static ServicePreference getInstance(Context context) {
        if(instance == null) {
            synchronized (ServicePreference.class) {
                if (instance == null) {
                    instance = new ServicePreference(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
    /**
     * Each setter is synchronized on the instance. apply() updates the in-memory preferences at
     * once and writes them to disk asynchronously.
     */
    public final synchronized void setAttributeJson(String attributeLang) {
        preferences.edit().putString("attribute_json", attributeLang).apply();
    }
    public final synchronized void setCityInfo(long cityInfo) {
        preferences.edit().putLong("key_city_info", cityInfo).apply();
    }
    /**
     * The Long is unboxed for putLong, so passing null throws NullPointerException.
     */
    public final synchronized void setLastCityUpdate(Long lastCityUpdate) {
        preferences.edit().putLong("last_city_update", lastCityUpdate).apply();
    }
    public final synchronized void setDataInfo1(String dataInfo) {
        preferences.edit().putString("key_data_info_1", dataInfo).apply();
    }
    public final synchronized void setDataAttrInfo1(String dataAttrInfo) {
        preferences.edit().putString("key_data_attr_info_1", dataAttrInfo).apply();
    }

    public final synchronized void setCityAttrInfo(long cityAttrInfo) {
        preferences.edit().putLong("key_city_attr_info", cityAttrInfo).apply();
    }

}
