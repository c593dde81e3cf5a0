package com.lannovel.chat;

/**
 * A video message was uploaded.
 */
public class VideoUploadListener extends ImageUploadListener
{
    public VideoUploadListener(ChatManager manager)
    {
        super(manager);
    }
}
