package com.lannovel.chat;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lannovel.models.MessageModel;
import com.lannovel.models.UploadResponseModel;

/**
 * A chat media file was uploaded: the stored message gets the file's URL as its body and is sent.
 */
public class ImageUploadListener
{
    public final ChatManager manager;

    public ImageUploadListener(ChatManager manager)
    {
        this.manager = manager;
    }

    public void onUploaded(int messageId, String response)
    {
        UploadResponseModel upload;
        try
        {
            upload = new Gson().fromJson(response, UploadResponseModel.class);
        }
        catch (JsonSyntaxException e)
        {
            return;
        }
        MessageModel message = ChatUtils.loadMessageById(manager.context, messageId, true);
        if (upload == null || TextUtils.isEmpty(upload.url) || message == null)
        {
            return;
        }
        message.body = bodyFor(upload);
        if (TextUtils.isEmpty(message.fileLength) && upload.size > 0)
        {
            message.fileLength = String.valueOf(upload.size);
        }
        manager.sendMessage(message, false);
    }

    public String bodyFor(UploadResponseModel upload)
    {
        return upload.url;
    }
}
