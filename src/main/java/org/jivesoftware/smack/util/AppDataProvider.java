package org.jivesoftware.smack.util;

/**
 * Gives the app data that every outgoing chat message carries in its "i" attribute.
 */
public interface AppDataProvider
{
    String getAppData();
}
