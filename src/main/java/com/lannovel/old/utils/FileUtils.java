package com.lannovel.old.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lannovel.R;
import com.lannovel.old.lazyloader.FileCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Folders and files of the app's own pictures and media: named folders among the app's files
 * (the same ones FileCache and the enlarged-image viewer read), new picture files handed to the
 * camera through the app's FileProvider, and copies of picked content.
 */
public final class FileUtils {
    public static final String MEDIA_DIR = "lannovel/LannovelMedia";
    public static final String CAPTURE_DIR = "lannovel/Captures";

    private FileUtils() {
    }

    /** The folder of that name among the app's files, made when missing. */
    public static File getDirectory(Context context, String name) {
        return FileCache.getCacheForPersitent(context, name);
    }

    /** Same folder as getDirectory: the files kept for a feature (e.g. a chat's pictures). */
    public static File getCacheDirectory(Context context, String name) {
        return getDirectory(context, name);
    }

    /** Where downloaded chat videos and other media are kept. */
    public static File getMediaDirectory(Context context) {
        return getDirectory(context, MEDIA_DIR);
    }

    /**
     * A new, empty picture file (IMG_time.jpg) and its content Uri, which another app (the
     * camera) may write to.
     */
    public static Uri createImageUri(Context context) {
        File dir = getDirectory(context, CAPTURE_DIR);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        int n = 1;
        while (file.exists()) {
            file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + n++ + ".jpg");
        }
        return FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), file);
    }

    /** Copies the content of from into to (both content or file Uris). */
    public static void copyUriContent(Context context, Uri from, Uri to) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        InputStream in = resolver.openInputStream(from);
        if (in == null) throw new FileNotFoundException(String.valueOf(from));
        try {
            OutputStream out = resolver.openOutputStream(to, "wt");
            if (out == null) throw new FileNotFoundException(String.valueOf(to));
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
