package com.lannovel.chatpush;

import com.lannovel.LannovelApplication;
import com.lannovel.database.DatabaseHandler;

import java.lang.reflect.Field;

/**
 * The app keeps one database helper for the whole process, while Robolectric gives every test a
 * new data folder: closing and dropping the helper makes each test start from an empty chat store.
 * No conversation is on screen at the start either (a chat screen of an earlier test set it).
 */
public final class ChatPushStore
{
    private ChatPushStore()
    {
    }

    public static void fresh() throws Exception
    {
        Field field = DatabaseHandler.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        DatabaseHandler handler = (DatabaseHandler) field.get(null);
        if (handler != null)
        {
            handler.close();
            field.set(null, null);
        }
        LannovelApplication.activeConversationId = -1;
        LannovelApplication.currentChat = -1;
    }
}
