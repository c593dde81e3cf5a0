package com.lannovel.old.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app's key/value settings. Calls without a file name use the app's default preferences;
 * calls with one use the preferences file of that name (e.g. "get_config_prefs" for the server
 * config, "escrow_config", "user_preferences"). Calls without a context use the application's.
 * Lists are kept as JSON arrays of strings.
 */
public class SharedPreferenceManager {

    /** Told of every change made through the secure store. */
    public static final Set<SharedPreferences.OnSharedPreferenceChangeListener> listeners = new CopyOnWriteArraySet<>();

    private static SecureStore secureStore;

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context != null ? context : LannovelApplication.context);
    }

    private static SharedPreferences prefs(Context context, String file) {
        Context c = context != null ? context : LannovelApplication.context;
        return c.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    // ---- default preferences ----

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getDefaultString(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static String getStringPreference(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getDefaultBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    /** The value comes first in this form. */
    public static void putLong(long value, String key, Context context) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void removePreference(Context context, String key) {
        remove(context, key);
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        return prefs(null).getStringSet(key, defaultValue);
    }

    public static void putStringSet(String key, Set<String> value) {
        prefs(null).edit().putStringSet(key, value == null ? null : new HashSet<>(value)).apply();
    }

    // ---- named files ----

    public static String getString(Context context, String file, String key, String defaultValue) {
        return prefs(context, file).getString(key, defaultValue);
    }

    public static void putString(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static String getStringFromFile(Context context, String file, String key, String defaultValue) {
        return getString(context, file, key, defaultValue);
    }

    public static String getStringFromPrefFile(Context context, String file, String key, String defaultValue) {
        return getString(context, file, key, defaultValue);
    }

    public static String getStringFromPrefs(Context context, String file, String key, String defaultValue) {
        return getString(context, file, key, defaultValue);
    }

    public static String getStringFromPreferences(Context context, String file, String key, String defaultValue) {
        return getString(context, file, key, defaultValue);
    }

    public static String getFileString(Context context, String file, String key, String defaultValue) {
        return getString(context, file, key, defaultValue);
    }

    public static String getStoreString(Context context, String file, String key, String defaultValue) {
        return getString(context, file, key, defaultValue);
    }

    public static void putStringInFile(Context context, String file, String key, String value) {
        putString(context, file, key, value);
    }

    public static void saveString(Context context, String file, String key, String value) {
        putString(context, file, key, value);
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defaultValue) {
        return prefs(context, file).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanFromFile(Context context, String file, String key, boolean defaultValue) {
        return getBoolean(context, file, key, defaultValue);
    }

    public static boolean getBooleanFromPrefs(Context context, String file, String key, boolean defaultValue) {
        return getBoolean(context, file, key, defaultValue);
    }

    public static boolean getFileBoolean(Context context, String file, String key, boolean defaultValue) {
        return getBoolean(context, file, key, defaultValue);
    }

    public static boolean getConfigBoolean(Context context, String file, String key, boolean defaultValue) {
        return getBoolean(context, file, key, defaultValue);
    }

    public static boolean getSectionBoolean(Context context, String file, String key, boolean defaultValue) {
        return getBoolean(context, file, key, defaultValue);
    }

    public static boolean getBooleanFromSection(Context context, String file, String key, boolean defaultValue) {
        return getBoolean(context, file, key, defaultValue);
    }

    public static void putBooleanInFile(Context context, String file, String key, boolean value) {
        putBoolean(context, file, key, value);
    }

    public static void putBooleanInPrefs(Context context, String file, String key, boolean value) {
        putBoolean(context, file, key, value);
    }

    public static void putConfigBoolean(Context context, String file, String key, boolean value) {
        putBoolean(context, file, key, value);
    }

    public static void putFileBoolean(Context context, String file, String key, boolean value) {
        putBoolean(context, file, key, value);
    }

    public static int getInt(Context context, String file, String key, int defaultValue) {
        return prefs(context, file).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).apply();
    }

    public static int getIntFromFile(Context context, String file, String key, int defaultValue) {
        return getInt(context, file, key, defaultValue);
    }

    public static void putIntInFile(Context context, String file, String key, int value) {
        putInt(context, file, key, value);
    }

    /** The default comes first in this form. */
    public static long getLong(long defaultValue, Context context, String file, String key) {
        return prefs(context, file).getLong(key, defaultValue);
    }

    public static long getFileLong(long defaultValue, Context context, String file, String key) {
        return getLong(defaultValue, context, file, key);
    }

    public static long getLongFromPrefs(long defaultValue, Context context, String file, String key) {
        return getLong(defaultValue, context, file, key);
    }

    /** The value comes first in this form. */
    public static void putLongInFile(long value, Context context, String file, String key) {
        prefs(context, file).edit().putLong(key, value).apply();
    }

    public static void putConfigLong(long value, Context context, String file, String key) {
        putLongInFile(value, context, file, key);
    }

    public static Set<String> getStringSet(String file, String key, Set<String> defaultValue) {
        return prefs(null, file).getStringSet(key, defaultValue);
    }

    public static void putStringSet(String file, String key, Set<String> value) {
        prefs(null, file).edit().putStringSet(key, value == null ? null : new HashSet<>(value)).apply();
    }

    public static void putStringSetInFile(String file, String key, Set<String> value) {
        putStringSet(file, key, value);
    }

    /**
     * The list kept under key, or defaultValue when there is none. A list kept as a string set
     * (putStringSet, as the account screen stores the user's contacts) is read as well.
     */
    public static ArrayList<String> getList(String file, String key, List<String> defaultValue) {
        Object stored = prefs(null, file).getAll().get(key);
        if (stored instanceof Set) {
            return new ArrayList<>((Set<String>) stored);
        }
        String json = stored instanceof String ? (String) stored : null;
        if (json != null) {
            try {
                ArrayList<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() { }.getType());
                if (list != null) {
                    return list;
                }
            } catch (RuntimeException e) {
                // not a list: the default is returned
            }
        }
        return defaultValue == null ? null : new ArrayList<>(defaultValue);
    }

    public static ArrayList<String> getStringList(String file, String key, List<String> defaultValue) {
        return getList(file, key, defaultValue);
    }

    public static void putList(String file, String key, List<String> value) {
        prefs(null, file).edit().putString(key, value == null ? null : new Gson().toJson(value)).apply();
    }

    public static void putStringList(String file, String key, List<String> value) {
        putList(file, key, value);
    }

    // ---- the secure store ----

    /** The encrypted preferences, opened on first use. */
    public static synchronized SecureStore getSecureStore(Context context) {
        if (secureStore == null) {
            secureStore = new SecureStore(context != null ? context : LannovelApplication.context);
        }
        return secureStore;
    }

    /**
     * Values kept encrypted. Where the device has no key store the encrypted preferences can't be
     * opened: encryptedPreferences is then null and nothing counts as encrypted.
     */
    public static class SecureStore {
        public EncryptedSharedPreferences encryptedPreferences;

        SecureStore(Context context) {
            try {
                MasterKey key = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
                encryptedPreferences = (EncryptedSharedPreferences) EncryptedSharedPreferences.create(context,
                        "secure_prefs", key,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            } catch (Exception | LinkageError e) {
                encryptedPreferences = null;
            }
        }

        /** True when the key of that file has moved into the secure store. */
        public boolean isEncrypted(String file, String key) {
            return encryptedPreferences != null && encryptedPreferences.contains(key);
        }

        /** Stores the value encrypted and tells the listeners; false when it could not be stored. */
        public boolean putFloat(String key, float value, Set<SharedPreferences.OnSharedPreferenceChangeListener> changeListeners) {
            if (encryptedPreferences == null) {
                return false;
            }
            boolean stored = encryptedPreferences.edit().putFloat(key, value).commit();
            if (stored && changeListeners != null) {
                for (SharedPreferences.OnSharedPreferenceChangeListener l : changeListeners) {
                    l.onSharedPreferenceChanged(encryptedPreferences, key);
                }
            }
            return stored;
        }
    }
}
