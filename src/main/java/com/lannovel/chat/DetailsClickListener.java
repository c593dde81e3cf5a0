package com.lannovel.chat;

/**
 * The upload answer of a video message.
 */
public class DetailsClickListener extends AuthCallbackHandler
{
    public DetailsClickListener(ImageUploadListener listener, int messageId)
    {
        super(listener, messageId);
    }
}
