/*
 * Groups file helpers for chat attachments. DownloadDocFile, an AsyncTask given a url and a file
 * name, downloads into the app documents directory and exposes the target through its file field.
 * GalleryBitmapRunnable re-encodes a gallery image as a JPEG in the pictures directory and then
 * posts CardFormWatcher to the UI thread executor. extractUrlPart picks one segment out of a split
 * string.
 */
package com.lannovel.chat.helper;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.lannovel.LannovelApplication;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.old.utils.TheFileManagerUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class FileHelper {

    public static class DownloadDocFile extends AsyncTask<String, Integer, Void> {
        public File file;

        @Override
        public final Void doInBackground(String[] params) {
            String url = params[0];
            String fileName = params[1];
            File documentsDirectory = TheFileManagerUtils.getDocumentsDirectory(LannovelApplication.instance);
            boolean result = false;

            if (!documentsDirectory.exists()) {
                documentsDirectory.mkdirs();
            }

            // Checked again because mkdirs can fail; if the directory is still missing, file stays
            // null and nothing is downloaded.
            if (documentsDirectory.exists()) {
                File candidate = new File(documentsDirectory, fileName);
                // Canonical paths reject names that resolve outside the directory, such as
                // "../x.pdf", before file is assigned.
                if (!isInsideDirectory(documentsDirectory, candidate)) {
                    return null;
                }
                file = candidate;
            }

            try {
                // Only a file created here is downloaded: if one with that name already exists,
                // result stays false and the existing file is left untouched.
                if (file != null && !file.exists()) {
                    result = file.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (result) {
                File f = file;
                boolean complete = false;
                URLConnection conn = null;
                InputStream as = null;
                FileOutputStream fos = null;
                try {
                    URL u = new URL(url);
                    conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());
                    conn.connect();
                    as = conn.getInputStream();
                    fos = new FileOutputStream(f);
                    // Copies in 1 MiB chunks until read signals the end of the stream.
                    byte[] buffer = new byte[1024*1024];
                    int read;
                    while ((read = as.read(buffer)) > 0) {
                        fos.write(buffer, 0, read);
                    }

                    // Closing inside the try means complete is set only after both streams closed
                    // without error; the finally block closes them again quietly for the failure
                    // paths.
                    fos.close();
                    as.close();
                    complete = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(fos);
                    closeQuietly(as);
                    if (conn != null) {
                        ((HttpURLConnection) conn).disconnect();
                    }
                    // Any failure deletes the partly written file, so a later call with the same
                    // name creates and downloads it afresh.
                    if (!complete) {
                        f.delete();
                    }
                }
            }
            return null;
        }

        /**
         * A null argument is ignored and a failing close is only logged, so cleanup in the finally
         * block never throws.
         */
        private static void closeQuietly(Closeable closeable) {
            if (closeable == null) {
                return;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private static boolean isInsideDirectory(File directory, File candidate) {
            try {
                String base = directory.getCanonicalPath();
                String path = candidate.getCanonicalPath();
                // The trailing separator stops a prefix match across sibling directories: base
                // "/docs" would otherwise accept "/docs2/a". A failure to resolve either path
                // counts as outside.
                String prefix = base.endsWith(File.separator) ? base : base + File.separator;
                return path.startsWith(prefix);
            } catch (IOException e) {
                return false;
            }
        }
    }

    public static class GalleryBitmapRunnable implements Runnable {
        public final Uri imageUri;
        public final MessageHelper messageHelper;

        public GalleryBitmapRunnable(Uri imageUri, MessageHelper messageHelper) {
            this.imageUri = imageUri;
            this.messageHelper = messageHelper;
        }

        @Override
        public final void run() {
            try {
                // Every run writes the same fixed file name, so a later attachment overwrites an
                // earlier one; on an IOException the error is logged and CardFormWatcher is never
                // posted.
                Bitmap viewSize = MediaStore.Images.Media.getBitmap(LannovelApplication.sharedContext.getContentResolver(), imageUri);

                File imageFromBitmap = new File(TheFileManagerUtils.getPicturesDirectoryFromContext(LannovelApplication.sharedContext), "chat_attach_lannovel.jpg");

                if (!imageFromBitmap.exists()) imageFromBitmap.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(imageFromBitmap);

                viewSize.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();

                LannovelThreadPools.INSTANCE.UiThreadExecutor.execute(new CardFormWatcher(this, imageFromBitmap));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String extractUrlPart(String string, String url, String seperator) {
        String replyurl = "";
        String[] urlSplit = string.split(seperator);
        for (int i = 0; i < urlSplit.length; i++) {
            if (url.equals("url")) {
                if (urlSplit[i].contains("http://")) {
                    replyurl = urlSplit[i];
                }

            } else {
                replyurl = urlSplit[i];
            }

        }
        return replyurl;
    }
}
