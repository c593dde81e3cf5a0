/*
 * Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which no registry
 * serves. Indexables and user actions are kept on the device in FirebaseAppIndex / FirebaseUserActions;
 * nothing is sent to Google Search.
 */
package com.google.firebase.appindexing.internal;

import android.os.Bundle;

import com.google.firebase.appindexing.Action;

/** The built action. */
public class zza implements Action {
    public final String actionType, objectName, objectUrl, objectSameAs, actionStatus;
    public final zzc metadata;
    public final Bundle extras;

    public zza(String actionType, String objectName, String objectUrl, String objectSameAs, zzc metadata, String actionStatus, Bundle extras) {
        this.actionType = actionType;
        this.objectName = objectName;
        this.objectUrl = objectUrl;
        this.objectSameAs = objectSameAs;
        this.metadata = metadata;
        this.actionStatus = actionStatus;
        this.extras = extras;
    }

    @Override
    public String getObjectUrl() {
        return objectUrl;
    }
}
