/*
 * Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which no registry
 * serves. Indexables and user actions are kept on the device in FirebaseAppIndex / FirebaseUserActions;
 * nothing is sent to Google Search.
 */
package com.google.firebase.appindexing.internal;

import android.os.Bundle;

import com.google.firebase.appindexing.Indexable;

/** The built indexable. */
public class Thing implements Indexable {
    public final Bundle properties;
    public final zza metadata;
    public final String url;
    public final String type;

    public Thing(Bundle properties, zza metadata, String url, String type) {
        this.properties = properties;
        this.metadata = metadata;
        this.url = url;
        this.type = type;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Bundle getProperties() {
        return properties;
    }

    /** Indexable metadata: works offline, score, account email, extras. */
    public static class zza {
        public final boolean worksOffline;
        public final int score;
        public final String accountEmail;
        public final Bundle extras;

        public zza(boolean worksOffline, int score, String accountEmail, Bundle extras) {
            this.worksOffline = worksOffline;
            this.score = score;
            this.accountEmail = accountEmail;
            this.extras = extras;
        }
    }
}
