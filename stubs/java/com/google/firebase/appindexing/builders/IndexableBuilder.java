/*
 * Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which no registry
 * serves. Indexables and user actions are kept on the device in FirebaseAppIndex / FirebaseUserActions;
 * nothing is sent to Google Search.
 */
package com.google.firebase.appindexing.builders;

import android.os.Bundle;

/** Collects an indexable's fields: a = properties, b = schema type, c = url. */
public class IndexableBuilder {
    public final Bundle a = new Bundle();
    public final String b;
    public String c;

    protected IndexableBuilder(String type) {
        this.b = type;
    }
}
