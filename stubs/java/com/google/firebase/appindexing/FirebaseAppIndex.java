/*
 * Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which no registry
 * serves. Indexables and user actions are kept on the device in FirebaseAppIndex / FirebaseUserActions;
 * nothing is sent to Google Search.
 */
package com.google.firebase.appindexing;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The on-device index: indexables by url. */
public class FirebaseAppIndex {
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();
    private final Map<String, Indexable> index = Collections.synchronizedMap(new LinkedHashMap<String, Indexable>());

    public static FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    public void update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            if (indexable != null) index.put(indexable.getUrl(), indexable);
        }
    }

    public void remove(String... urls) {
        for (String url : urls) index.remove(url);
    }

    public void removeAll() {
        index.clear();
    }

    public Indexable get(String url) {
        return index.get(url);
    }
}
