package com.lannovel.chat;

import android.content.ContentResolver;

import com.lannovel.database.DataProvider;

/**
 * Runs after a login (1) or a logout (0): the chat store belongs to the previous user, so its
 * messages, conversations and ads are removed; the new user's come from the server.
 */
public class OfferViewHolder implements Runnable
{
    public final ChatManager manager;
    public final int loggedIn;

    public OfferViewHolder(ChatManager manager, int loggedIn)
    {
        this.manager = manager;
        this.loggedIn = loggedIn;
    }

    @Override
    public void run()
    {
        ContentResolver resolver = manager.context.getContentResolver();
        resolver.delete(DataProvider.MESSAGES_URI, null, null);
        resolver.delete(DataProvider.CONVERSATIONS_URI, null, null);
        resolver.delete(DataProvider.ADS_URI, null, null);
    }
}
