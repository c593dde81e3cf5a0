package com.lannovel.chat;

/**
 * The upload answer of an image message.
 */
public class ResumeClickListener extends AuthCallbackHandler
{
    public ResumeClickListener(ImageUploadListener listener, int messageId)
    {
        super(listener, messageId);
    }
}
