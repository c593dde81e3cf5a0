/*
 * Saves and reads the volume and the sound preference as strings under fixed KeyValue keys. The
 * volume goes in as an int and comes back as its stored text.
 */
package com.lannovel.old.utils;

import android.content.Context;

import com.lannovel.old.models.KeyValue;

public class SettingsUtils {

	public static void saveVolume(Context context, int volume) {
		KeyValue.insertKeyValue(context, "lannovel_vol_set", volume+"");
	}

	public static String getVolume(Context context) {
		return KeyValue.getValue(context, "lannovel_vol_set");
	}

	public static void setSoundPreference(Context context, String str) {
		KeyValue.insertKeyValue(context, "sound_pref", str);
	}

	public static String getSoundPreference(Context context) {
		return KeyValue.getValue(context, "sound_pref");
	}
}
