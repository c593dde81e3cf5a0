package com.lannovel.android.imageditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * One source of pictures offered by an {@link ImageRequest} (camera, gallery ...). A chooser is
 * started with {@link #onStartGallery(Bundle)}, gets the answer of what it started through
 * {@link #onActivityResult(int, int, Intent)}, and hands the pictures back with
 * {@link #deliverResult(Uri...)} or reports {@link #notifyFailure()}.
 */
public abstract class ImageChooser {

    /** Shown when the request lets the user pick between several choosers. */
    public final String title;

    /** How picked pictures are stored; null means the defaults. */
    public ImageConfig config;

    /** The request this chooser belongs to; set by {@link ImageRequest#setChoosers(ImageChooser...)}. */
    public ImageRequest request;

    public ImageChooser(String title) {
        this.title = title;
    }

    /** Opens the source (camera, gallery ...). */
    public abstract void onStartGallery(Bundle extras);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPermissionsResult(int[] grantResults, int requestCode) {
    }

    public void saveState(Bundle outState, String key) {
    }

    public void restoreState(Bundle savedState, String key) {
    }

    /** Hands the picked pictures to the request. */
    public void deliverResult(Uri... uris) {
        if (request != null) {
            request.onChooserResult(this, uris);
        }
    }

    /** The source failed; the request delivers no pictures. */
    public void notifyFailure() {
        if (request != null) {
            request.onChooserResult(this, new Uri[0]);
        }
    }

    @Override
    public String toString() {
        return title;
    }
}
