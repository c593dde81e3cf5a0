/*
 * Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which no registry
 * serves. Indexables and user actions are kept on the device in FirebaseAppIndex / FirebaseUserActions;
 * nothing is sent to Google Search.
 */
package com.google.firebase.appindexing;

import android.os.Bundle;

import com.google.firebase.appindexing.builders.IndexableBuilder;

/** A piece of app content: a url, a type and its properties. */
public interface Indexable {
    String getUrl();

    Bundle getProperties();

    class Builder extends IndexableBuilder {
        public Builder() {
            super("Thing");
        }
    }

    interface Metadata {
        /** Metadata fields: worksOffline, score, accountEmail, extras. */
        class Builder {
            public boolean worksOffline = true;
            public int score = 0;
            public String accountEmail;
            public Bundle extras = new Bundle();
        }
    }
}
