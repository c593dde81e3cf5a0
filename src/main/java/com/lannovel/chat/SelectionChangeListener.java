package com.lannovel.chat;

import com.lannovel.paytmnetwork.MultiPartFileUploadRequest;

/**
 * Hands the upload progress of one message to its listener.
 */
public class SelectionChangeListener implements MultiPartFileUploadRequest.MultipartProgressListener
{
    public final VideoProgressListener listener;
    public final int messageId;

    public SelectionChangeListener(VideoProgressListener listener, int messageId)
    {
        this.listener = listener;
        this.messageId = messageId;
    }

    @Override
    public void onProgress(int progress)
    {
        listener.onProgress(messageId, progress);
    }
}
