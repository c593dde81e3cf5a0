package org.jivesoftware.smack;

import android.content.Context;

import org.jivesoftware.smack.util.AppDataProvider;

/**
 * Stand-in for aSmack's org.jivesoftware.smack.SmackAndroid (the Android build of Smack, which no
 * registry serves; the served Smack 4.0.7 initializes itself on the JVM host). It keeps what the
 * chat code reads and sets: the one instance (a) and the provider of the app data that outgoing
 * messages carry (b).
 */
public class SmackAndroid
{
    public static SmackAndroid a;
    public static AppDataProvider b;

    public static synchronized SmackAndroid init(Context context)
    {
        if (a == null)
        {
            a = new SmackAndroid();
        }
        return a;
    }
}
