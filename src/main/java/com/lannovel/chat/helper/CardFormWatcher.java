package com.lannovel.chat.helper;

import java.io.File;

/**
 * Sends the picked gallery image, once GalleryBitmapRunnable has written it to a file, as an
 * image message of the chat head conversation. Runs on the UI thread.
 */
public class CardFormWatcher implements Runnable
{
    public final FileHelper.GalleryBitmapRunnable galleryRunnable;
    public final File imageFile;

    public CardFormWatcher(FileHelper.GalleryBitmapRunnable galleryRunnable, File imageFile)
    {
        this.galleryRunnable = galleryRunnable;
        this.imageFile = imageFile;
    }

    @Override
    public void run()
    {
        galleryRunnable.messageHelper.sendImage(imageFile.getAbsolutePath());
    }
}
