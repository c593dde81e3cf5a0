/*
 * Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which no registry
 * serves. Indexables and user actions are kept on the device in FirebaseAppIndex / FirebaseUserActions;
 * nothing is sent to Google Search.
 */
package com.google.firebase.appindexing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Records started actions until they end. */
public class FirebaseUserActions {
    private static final FirebaseUserActions INSTANCE = new FirebaseUserActions();
    private final List<Action> started = Collections.synchronizedList(new ArrayList<Action>());

    public static FirebaseUserActions getInstance() {
        return INSTANCE;
    }

    public void start(Action action) {
        started.add(action);
    }

    public void end(Action action) {
        started.remove(action);
    }

    public List<Action> getStarted() {
        return new ArrayList<Action>(started);
    }
}
