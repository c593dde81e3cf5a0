/*
 * Resolves writable app-specific directories for music, pictures and documents. Every method
 * follows the same steps: only when WRITE_EXTERNAL_STORAGE is granted and external storage is
 * mounted does it take the app's external files folder of that type, create it if it is missing
 * and keep it if it is writable. Otherwise it falls back to the app's internal cache directory.
 * The methods differ only in the folder type and the context they use, and the music variant
 * relies on the application's static context.
 */
package com.lannovel.old.utils;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.lannovel.LannovelApplication;

import java.io.File;

public class TheFileManagerUtils {

    /**
     * The result is the external music folder when it is usable and the cache directory otherwise,
     * decided by the permission and storage state at the time of the call.
     */
    public static File getMusicDirectory() {

        File musicDirectory = null;
        if (ContextCompat.checkSelfPermission(LannovelApplication.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Can read and write the media
                File musicDir = null;
                musicDir = LannovelApplication.context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                // exists() short-circuits mkdirs(), and canWrite() is checked either way, so an
                // existing folder that cannot be written to still falls back to the cache.
                if ((musicDir.exists() || musicDir.mkdirs()) && musicDir.canWrite()) {
                    musicDirectory = musicDir;
                }
            }
        }
        if (musicDirectory == null) {
            musicDirectory = LannovelApplication.context.getCacheDir();
        }

        return musicDirectory;
    }

    /**
     * Pictures variant that uses the given wrapper for both the permission check and the directory
     * lookups.
     */
    public static File getPicturesDirectory(ContextWrapper contextWrapper) {

        File picturesDirectory = null;
        if (ContextCompat.checkSelfPermission(contextWrapper, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Can read and write the media
                File picturesDir = contextWrapper.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if ((picturesDir.exists() || picturesDir.mkdirs()) && picturesDir.canWrite()) {
                    picturesDirectory = picturesDir;
                }
            }
        }

        if(picturesDirectory == null) {
            picturesDirectory = contextWrapper.getCacheDir();
        }

        return picturesDirectory;
    }

    /**
     * Same steps as getPicturesDirectory but accepts any Context, so callers without a
     * ContextWrapper can use it.
     */
    public static File getPicturesDirectoryFromContext(Context context) {

        File picturesDirectory = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Can read and write the media
                File picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if ((picturesDir.exists() || picturesDir.mkdirs()) && picturesDir.canWrite()) {
                    picturesDirectory = picturesDir;
                }
            }
        }

        if(picturesDirectory == null) {
            picturesDirectory = context.getCacheDir();
        }

        return picturesDirectory;
    }

    /**
     * Documents variant that takes the application object for the permission check, the external
     * folder and the cache fallback.
     */
    public static File getDocumentsDirectory(LannovelApplication activity) {

        File documentsDirectory = null;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Can read and write the media
                File documentsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                if ((documentsDir.exists() || documentsDir.mkdirs()) && documentsDir.canWrite()) {
                    documentsDirectory = documentsDir;
                }
            }
        }

        if (documentsDirectory == null) {
            documentsDirectory = activity.getCacheDir();
        }

        return documentsDirectory;
    }
}
