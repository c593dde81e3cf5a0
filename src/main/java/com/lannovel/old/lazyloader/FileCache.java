package com.lannovel.old.lazyloader;

import android.content.Context;

import java.io.File;

/**
 * Files kept on the device by name: DEFAULT for downloaded pictures (in the cache directory,
 * which the system may clear) and the directories given to getCacheForPersitent (kept with the
 * app's files, e.g. CHAT_IMG for the pictures of chats).
 */
public class FileCache {

    public static final String DEFAULT = "images";
    public static final String CHAT_IMG = "chat_images";

    /** How long a cached picture is kept: a week. */
    public static final long MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000;

    private final File cacheDir;

    public FileCache(Context context, String name) {
        cacheDir = new File(context.getCacheDir(), name);
        cacheDir.mkdirs();
    }

    public File getDir() {
        return cacheDir;
    }

    /** The file the picture of this address is kept in. */
    public File getFile(String url) {
        return new File(cacheDir, String.valueOf(url.hashCode()));
    }

    /** Removes the pictures older than MAX_AGE_MS. */
    public void cycleCache() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - MAX_AGE_MS;
        for (File f : files) {
            if (f.isFile() && f.lastModified() < oldest) {
                f.delete();
            }
        }
    }

    /** The directory of that name among the app's files, made when missing. */
    public static File getCacheForPersitent(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }
}
