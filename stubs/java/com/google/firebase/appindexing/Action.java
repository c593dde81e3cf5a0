/*
 * Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which no registry
 * serves. Indexables and user actions are kept on the device in FirebaseAppIndex / FirebaseUserActions;
 * nothing is sent to Google Search.
 */
package com.google.firebase.appindexing;

import android.os.Bundle;

/** A user action on an object (name + url). */
public interface Action {
    String getObjectUrl();

    /** Collects an action's fields: extras, action type, object name, object url. */
    class Builder {
        public final Bundle extras = new Bundle();
        public final String actionType;
        public String objectName;
        public String objectUrl;

        public Builder() {
            this("ViewAction");
        }

        public Builder(String actionType) {
            this.actionType = actionType;
        }
    }
}
