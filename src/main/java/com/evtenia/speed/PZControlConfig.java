/*
 * Holds two thread-safe, string-keyed maps, one of integer priorities and one of URL rewrites. A
 * repeated key overwrites the earlier value. The getters return the live maps, so changes made by
 * callers show up here. Only the rewrite map can be cleared.
 */
package com.evtenia.speed;

import java.util.concurrent.ConcurrentHashMap;

class PZControlConfig {
    private static final String TAG = "libpz";
    private ConcurrentHashMap<String, Integer> priorityMap = new ConcurrentHashMap<String, Integer>();
    private ConcurrentHashMap<String, String> urlRewriteMap = new ConcurrentHashMap<String, String>();

    public void addPriorityKV(String k, int v) {
        priorityMap.put(k, v);
    }

    public void addUrlRewriteKV(String k, String v) {
        // ConcurrentHashMap rejects null keys and values, so a null argument throws
        // NullPointerException.
        urlRewriteMap.put(k, v);
    }

    public void clearRewriteMap() {
        urlRewriteMap.clear();
    }

    public ConcurrentHashMap<String, Integer> getControlMap() {
        return priorityMap;
    }

    public ConcurrentHashMap<String, String> getRWMap() {
        return urlRewriteMap;
    }

    public boolean hasPriorityMap() {
        return priorityMap.size() > 0;
    }

    public boolean hasUrlRewriteMap() {
        return urlRewriteMap.size() > 0;
    }
}
