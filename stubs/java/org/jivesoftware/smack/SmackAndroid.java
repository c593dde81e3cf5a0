package org.jivesoftware.smack;

import android.content.Context;

import org.jivesoftware.smack.util.AppDataProvider;

/**
 * Stand-in for aSmack's org.jivesoftware.smack.SmackAndroid (the Android build of Smack, which no
 * registry serves; the served Smack 4.0.7 initializes itself on the JVM host). It keeps what the
 * chat code reads and sets: the one instance and the provider of the app data that outgoing
 * messages carry.
 */
public class SmackAndroid
{
    public static SmackAndroid instance;
    public static AppDataProvider appDataProvider;

    public static synchronized SmackAndroid init(Context context)
    {
        if (instance == null)
        {
            instance = new SmackAndroid();
        }
        return instance;
    }
}
