/*
 * Keeps one integer per network parameter, keyed by the parameter's ordinal, checks the values
 * against fixed ranges, applies them to the process-wide HTTP stack and stores them in
 * preferences. Values arrive either one by one through addKeyValue or all at once through
 * tryLoadConfigMap. Stored keys are prefixed with the carrier name and network type, so
 * setCarrierName and setNetworkType must run before loading or applying. apply then validates,
 * sets the connection limit and the response cache, and persists the map. The getters unbox map
 * values, so each one needs its key present.
 */
package com.evtenia.speed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.http.HttpResponseCache;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PZNetworkConfig {
    private static final String TAG = "libpz";
    private static final String prefsName = "netcfg";
    private static final int MIN_CONCURRENCY = 1;
    private static final int MAX_CONCURRENCY = 128;

    private static final int MIN_CACHE = 0;
    private static final int MAX_CACHE = 1024 * 1024 * 100;
    private static final int MAX_TIMEOUT = 60000;

    private Map<Integer,Integer> config_map;
    private String carrierName;
    private int pz_network_type;

    public PZNetworkConfig() {
        config_map = new HashMap<Integer,Integer>();
    }

    /**
     * Builds the per-network key prefix, for example carrier "abc" with type 13 gives "abc;13;",
     * and a null or empty carrier gives "13;". Parameter 2 is then stored as "abc;13;2".
     */
    private String getHashPrefix() {
        String hashPrefix = (carrierName != null && !carrierName.isEmpty()) ? (carrierName + ";") : "";
        hashPrefix += pz_network_type + ";";

        return hashPrefix;
    }


    @SuppressLint("ApplySharedPref")
    private void persistConfig(Context context) {
        PZLog.d(TAG, "persistConfig");

        String hashPrefix = getHashPrefix();
        
        // Every carrier and type combination shares this one preferences file and is kept apart
        // only by the prefix.
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();

        for (Map.Entry<Integer,Integer> entry : config_map.entrySet()) {
            editor.putInt(hashPrefix + entry.getKey(), entry.getValue());
        }

        // commit writes synchronously, which is why the lint warning is suppressed; the call
        // blocks until the values are on disk.
        editor.commit();
    }

    public synchronized void addKeyValue(int k, int value) {
        PZLog.d(TAG, "addKeyValue k=" + k + " value=" + value);
        if(config_map.containsKey(k)){
            config_map.remove(k);
        }
        config_map.put(k,value);

    }

    /**
     * Reads the keys 0 to PARAMS_COUNT-1 under the current prefix and fails at the first missing
     * one. It replaces config_map only when every key was found, so a partial set never overwrites
     * the current values. A stored value that is not an int makes the Integer cast throw
     * ClassCastException.
     */
    public synchronized boolean tryLoadConfigMap(Context context) {

        String hashPrefix = getHashPrefix();

        HashMap<Integer,Integer> map = new HashMap<Integer,Integer>();

        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Map<String, ?> values = prefs.getAll();

        // Parameters are identified by ordinal, so PZNetworkParam must keep PARAMS_COUNT as the
        // last constant, after the real parameters.
        for(int i = 0; i < PZNetworkParam.PARAMS_COUNT.ordinal(); ++i) {
            if( values.get(hashPrefix + i) != null){
                map.put(i, (Integer) values.get(hashPrefix + i));
            }else{
                PZLog.d(TAG, "loadMap failed to load key = " + hashPrefix + i);
                return false;
            }
        }

        if(map.size() == PZNetworkParam.PARAMS_COUNT.ordinal()) {
            config_map = map;
            PZLog.d(TAG, "loadMap success");
            return true;
        }
        PZLog.d(TAG, "loadMap failed  " + map.size());
        return false;
    }

    /**
     * The map must hold exactly PARAMS_COUNT entries. Concurrency must lie in 1..128, cache size
     * in 0..104857600 bytes (100 MiB), and both timeouts in 0..60000 ms, with 0 as the lower bound
     * taken from MIN_CACHE.
     */
    public synchronized boolean isValid(){
        if(config_map.size() != PZNetworkParam.PARAMS_COUNT.ordinal()) {
            return false;
        }

        if(getConcurrency() > MAX_CONCURRENCY || getConcurrency() < MIN_CONCURRENCY) {
            PZLog.e(TAG, "config CONCURRENCY value is out of range");
            return false;
        }

        if(getCacheSizeInBytes() > MAX_CACHE || getCacheSizeInBytes() < MIN_CACHE) {
            PZLog.e(TAG, "config LOCAL_CACHE_SIZE value is out of range");
            return false;
        }

        if(getReadTimeoutInMs() > MAX_TIMEOUT || getReadTimeoutInMs() < MIN_CACHE) {
            PZLog.e(TAG, "config READ_TIMEOUT value is out of range");
            return false;
        }

        if(getConnectTimeoutInMs() > MAX_TIMEOUT || getConnectTimeoutInMs() < MIN_CACHE) {
            PZLog.e(TAG, "config CONNECT_TIMEOUT value is out of range");
            return false;
        }

        return true;
    }

    /**
     * An invalid config changes nothing and is not persisted.
     */
    public synchronized void apply(Context context){
        PZLog.d(TAG, "apply config to HttpUrlConnection");
        if (!isValid()) {
            return;
        }
        PZLog.d(TAG, "set http.maxConnections to " + getConcurrency());
        // This is a JVM-wide system property, so it affects every HttpURLConnection user in the
        // process and not just this library.
        System.setProperty("http.maxConnections", "" + getConcurrency());

        PZLog.d(TAG, "set max cache size to " + getCacheSizeInBytes());
        if(getCacheSizeInBytes() > 0) {
            HttpResponseCache cache = HttpResponseCache.getInstalled();
                // The cache is reinstalled only when none is installed or its size differs from
                // the configured one, so repeated apply calls with the same size leave it
                // untouched.
                if(cache == null || cache.maxSize() != getCacheSizeInBytes()) {
                try {
                    HttpResponseCache.install(new File(context.getCacheDir(), "http"), getCacheSizeInBytes());
                    PZLog.d(TAG, "set local cache size to " + getCacheSizeInBytes());
                } catch (IOException e) {
                    PZLog.e(TAG, "HTTP response cache installation failed:" + e);
                }
            }
        } else {
            // A cache size of 0 uninstalls any installed response cache and deletes its stored
            // contents.
            HttpResponseCache cache = HttpResponseCache.getInstalled();
            if(cache != null) {
                try {
                    cache.delete();
                } catch(IOException e){
                    PZLog.e(TAG, "HTTP response cache delete failed:" + e);
                }
            }
        }
        
        // Persisting still happens when cache installation or deletion failed, because those
        // errors are only logged.
        persistConfig(context);
    }

    public synchronized int getConcurrency() {
        return config_map.get(PZNetworkParam.CONCURRENCY.ordinal());
    }

    public synchronized int getCacheSizeInBytes() {
        return config_map.get(PZNetworkParam.LOCAL_CACHE_SIZE.ordinal());
    }

    public synchronized int getReadTimeoutInMs() {
        return config_map.get(PZNetworkParam.READ_TIMEOUT.ordinal());
    }

    public synchronized int getConnectTimeoutInMs() {
        return config_map.get(PZNetworkParam.CONNECT_TIMEOUT.ordinal());
    }

    /**
     * Not synchronized. The value only takes effect the next time the key prefix is built.
     */
    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public void setNetworkType(int type) {
        pz_network_type = type;
    }

}
