package com.lannovel.android.imageditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads pictures scaled to a side length and writes them back as JPEG under an {@link ImageConfig}.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Decodes the picture at uri, sampled down by powers of two until its longer side is at most
     * sideLength (a sideLength of 0 or less keeps the full size).
     */
    public static Bitmap decodeUri(Context context, Uri uri, int sideLength) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        if (sideLength > 0) {
            while (longest / (sample * 2) >= sideLength) {
                sample *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = open(context, uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * Scales the picture at uri down to config's longest side and stores it again at config's
     * quality.
     */
    public static void processImage(Context context, Uri uri, ImageConfig config) throws IOException {
        Bitmap bitmap = decodeUri(context, uri, config.maxSide);
        if (bitmap == null) {
            throw new IOException("not a picture: " + uri);
        }
        Bitmap scaled = scale(bitmap, config.maxSide);
        write(context, uri, scaled, config.quality);
    }

    /**
     * Writes bitmap to uri under config when config asks to overwrite the stored picture;
     * otherwise leaves the file as it is.
     */
    public static void applyConfig(Context context, Uri uri, Bitmap bitmap, ImageConfig config) throws IOException {
        if (config == null || !config.overwrite || bitmap == null || uri == null) {
            return;
        }
        write(context, uri, scale(bitmap, config.maxSide), config.quality);
    }

    private static Bitmap scale(Bitmap bitmap, int maxSide) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSide <= 0 || longest <= maxSide) {
            return bitmap;
        }
        float factor = (float) maxSide / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)),
                Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
    }

    private static void write(Context context, Uri uri, Bitmap bitmap, int quality) throws IOException {
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("cannot write " + uri);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        return in;
    }
}
