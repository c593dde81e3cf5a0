package com.lannovel.chat;

/**
 * A recorded voice message was uploaded.
 */
public class AudioUploadListener extends ImageUploadListener
{
    public AudioUploadListener(ChatManager manager)
    {
        super(manager);
    }
}
