package com.lannovel.chat;

import com.lannovel.models.UploadResponseModel;

/**
 * A document was uploaded: its message body is the URL and the file name joined by "|".
 */
public class FileUploadListener extends ImageUploadListener
{
    public final String fileName;

    public FileUploadListener(ChatManager manager, String fileName)
    {
        super(manager);
        this.fileName = fileName;
    }

    @Override
    public String bodyFor(UploadResponseModel upload)
    {
        return upload.url + "|" + (fileName != null ? fileName : upload.name);
    }
}
