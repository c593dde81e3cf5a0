/*
 * Helpers for image files: copying bytes between two URIs, decoding a bitmap downscaled toward a
 * target size, and creating an empty uniquely named JPEG file. Both URI helpers read "content"
 * URIs through the ContentResolver and treat any other scheme as a plain file path.
 * loadScaledBitmap opens the source and passes its descriptor to decodeSampledBitmap, which
 * decodes from that descriptor twice.
 */
package com.lannovel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.lannovel.LannovelApplication;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils
{
    /**
     * The nested finally blocks close the streams in reverse order of opening, so the source still
     * closes when opening the destination throws. Bytes move in 4096-byte chunks until a read
     * returns no bytes.
     */
    public static void copyUriContent(Activity ctx, Uri src, Uri dest)
            throws IOException
    {
        InputStream srcStream;
        OutputStream destStream;
        if ((src == null) || (dest == null)) {
            throw new IllegalArgumentException("Invalid src or dest uri");
        }
        if ("content".equalsIgnoreCase(src.getScheme())) {
            srcStream = ctx.getContentResolver().openInputStream(src);
        } else {
            // For non-content URIs, getPath is opened directly as a local file.
            srcStream = new FileInputStream(new File(src.getPath()));
        }
        try {
            if ("content".equalsIgnoreCase(dest.getScheme())) {
                destStream = ctx.getContentResolver().openOutputStream(dest);
            } else {
                destStream = new FileOutputStream(new File(dest.getPath()));
            }

            try {
                byte[] buffer = new byte[4096];
                int length;
                while ((length = srcStream.read(buffer)) > 0) {
                    destStream.write(buffer, 0, length);
                }

                destStream.flush();
            } finally {
                if (destStream != null) {
                    destStream.close();
                }
            }
        } finally {
            if (srcStream != null) {
                srcStream.close();
            }
        }
    }

    public static Bitmap loadScaledBitmap(Context ctx, Uri uri, int size)
            throws IOException
    {
        // A null URI, or one without a path, returns null before any I/O.
        if ((uri == null) || (uri.getPath() == null)) {
            return null;
        }
        Bitmap bitmap;
        if ("content".equalsIgnoreCase(uri.getScheme()))
        {
            ParcelFileDescriptor parcelFileDescriptor = ctx.getContentResolver().openFileDescriptor(uri, "r");
            // A null descriptor from the resolver yields null rather than an exception.
            if (parcelFileDescriptor == null) {
                return null;
            }
            bitmap = decodeSampledBitmap(parcelFileDescriptor.getFileDescriptor(), size);
            parcelFileDescriptor.close();
        }
        else
        {
            File file = new File(uri.getPath());
            FileInputStream fileInputStream = new FileInputStream(file);
            bitmap = decodeSampledBitmap(fileInputStream.getFD(), size);
            fileInputStream.close();
        }
        return bitmap;
    }

    /**
     * Requires size greater than 0, because a size of 0 makes the integer division below throw
     * ArithmeticException.
     */
    public static Bitmap decodeSampledBitmap(FileDescriptor fileDescriptor, int size)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inDither = false;
        // This first pass, with only inJustDecodeBounds set, fills outWidth and outHeight without
        // allocating pixels.
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

        int width = options.outWidth;
        int height = options.outHeight;

        // Takes the larger of the two ratios. For example, 4000x3000 with size 1000 gives max(4,
        // 3) = 4, so the output is 1000x750.
        int samplePower = Math.max(width / size, height / size);
        if (samplePower <= 1) {
            samplePower = 1;
        } else if (samplePower <= 8) {
            if (samplePower <= 0) {
                throw new IllegalArgumentException();
            }
            // From 2 to 8, the ratio is rounded down to a power of two, so 3 becomes 2 and 6
            // becomes 4. Above 8, it is rounded down to a multiple of 8, so 13 becomes 8 and 20
            // becomes 16. A ratio of 0 or 1, from an image no larger than size, means no scaling.
            samplePower = Integer.highestOneBit(samplePower);
        } else {
            samplePower = samplePower / 8 * 8;
        }

        options.inSampleSize = samplePower;
        // The second pass decodes the actual pixels at the chosen sample size with dithering on.
        options.inDither = true;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
    }

    /**
     * Uses the app's external Pictures directory when write permission is granted, storage is
     * mounted, and the directory exists or can be made and is writable. Otherwise it uses a
     * Pictures folder under the internal cache. The permission is checked against
     * LannovelApplication.context, not the passed wrapper.
     */
    public static final Uri createImageUri(ContextWrapper contextWrapper)
    {
        try
        {
            File cacheDir = null;
            if((ContextCompat.checkSelfPermission(LannovelApplication.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    cacheDir = contextWrapper.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    if (cacheDir != null && ((!cacheDir.exists() && !cacheDir.mkdirs()) || !cacheDir.canWrite())) {
                        cacheDir = null;
                    }
                }
            }
            if (cacheDir == null) {
                cacheDir = new File(contextWrapper.getCacheDir(), Environment.DIRECTORY_PICTURES);
            }
            cacheDir.mkdirs();
            // The System.nanoTime file name keeps successive calls distinct. If createNewFile
            // returns false because the file exists, null is returned.
            File imageFile = new File(cacheDir, System.nanoTime() + ".jpg");
            if (imageFile.createNewFile()) {
                return Uri.fromFile(imageFile);
            }
        }
        catch (IOException ex)
        {
            // An IOException, including one thrown when the directory could not be created, is
            // logged and null is returned.
            Log.e("FileUtils", "Unable to create image file", ex);
        }
        return null;
    }
}
