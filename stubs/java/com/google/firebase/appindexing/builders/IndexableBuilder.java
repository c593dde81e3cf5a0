/*
 * Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which no registry
 * serves. Indexables and user actions are kept on the device in FirebaseAppIndex / FirebaseUserActions;
 * nothing is sent to Google Search.
 */
package com.google.firebase.appindexing.builders;

import android.os.Bundle;

/** Collects an indexable's fields: properties, schema type, url. */
public class IndexableBuilder {
    public final Bundle properties = new Bundle();
    public final String type;
    public String url;

    protected IndexableBuilder(String type) {
        this.type = type;
    }
}
