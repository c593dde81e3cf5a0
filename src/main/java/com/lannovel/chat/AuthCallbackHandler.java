package com.lannovel.chat;

import com.android.volley.Response;

/**
 * The upload answer of a voice message.
 */
public class AuthCallbackHandler implements Response.Listener<String>
{
    public final ImageUploadListener listener;
    public final int messageId;

    public AuthCallbackHandler(ImageUploadListener listener, int messageId)
    {
        this.listener = listener;
        this.messageId = messageId;
    }

    @Override
    public void onResponse(String response)
    {
        listener.onUploaded(messageId, response);
    }
}
