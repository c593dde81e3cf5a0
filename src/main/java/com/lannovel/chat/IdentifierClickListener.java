package com.lannovel.chat;

/**
 * The upload answer of a document message.
 */
public class IdentifierClickListener extends AuthCallbackHandler
{
    public IdentifierClickListener(ImageUploadListener listener, int messageId)
    {
        super(listener, messageId);
    }
}
