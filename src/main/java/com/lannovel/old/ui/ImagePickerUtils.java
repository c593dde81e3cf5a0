package com.lannovel.old.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.FileUtils;

import java.io.File;

/**
 * Getting a picture from the user: a new file for the camera to write (in the app's capture
 * folder, which the app's FileProvider may hand out), the camera (answers under CAMERA_REQUEST_CODE)
 * and the gallery picker (answers under the caller's request code, from the activity or the
 * fragment that opened it).
 */
public final class ImagePickerUtils {
    public static final int CAMERA_REQUEST_CODE = 8;

    private ImagePickerUtils() {
    }

    /** A new, empty picture file (IMG_time.jpg) among the app's capture pictures. */
    public static File createImageFile() {
        File dir = FileUtils.getDirectory(LannovelApplication.context, FileUtils.CAPTURE_DIR);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        int n = 1;
        while (file.exists()) {
            file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + n++ + ".jpg");
        }
        return file;
    }

    /** Opens the camera to take a picture into output (a content Uri of the app's FileProvider). */
    public static boolean launchCamera(Activity activity, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Opens the gallery to pick pictures; the answer goes to fragment when given, else to activity. */
    public static boolean openGallery(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        Intent chooser = Intent.createChooser(intent, null);
        try {
            if (fragment != null) {
                fragment.startActivityForResult(chooser, requestCode);
            } else if (activity != null) {
                activity.startActivityForResult(chooser, requestCode);
            } else {
                return false;
            }
            return true;
        } catch (ActivityNotFoundException | IllegalStateException e) {
            return false;
        }
    }
}
