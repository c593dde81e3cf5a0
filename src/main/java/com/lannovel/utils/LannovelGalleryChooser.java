/*
 * Receives images picked from the gallery and turns them into processed local copies for the
 * ImageChooser base class. onStartGallery opens the picker through the fragment in fragmentRef
 * with request code 10. onActivityResult collects one or many returned URIs and hands them to
 * processUris, which copies each into a new image URI, processes it with the chooser's config and
 * delivers all of them together. The host activity is held weakly: if it is gone, starting the
 * gallery reports failure, while processing does nothing.
 */
package com.lannovel.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.android.imageditor.BitmapUtils;
import com.lannovel.android.imageditor.ImageChooser;
import com.lannovel.android.imageditor.ImageConfig;
import com.lannovel.old.ui.ImagePickerUtils;
import com.lannovel.old.utils.GATracker;

import java.lang.ref.WeakReference;

/**
 * Extended Implementation of {@link ImageChooser}.
 */
public class LannovelGalleryChooser extends ImageChooser {

    /**
     * Must hold a Fragment before onStartGallery runs, where it is cast to an androidx Fragment.
     */
    public WeakReference fragmentRef;
    public final WeakReference<Activity> activityRef;

    public LannovelGalleryChooser(final FragmentActivity activityHost, final String fileSaveUri) {
        super(fileSaveUri);
        this.activityRef = new WeakReference<>(activityHost);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 10 and 12 are handled; results for any other code are ignored.
        if (requestCode == 10 ||
                requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                // Multi-select results arrive as ClipData and take priority over the single
                // getData URI, so three picked images give a three-element array.
                if (data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    Uri[] uris = new Uri[clipData.getItemCount()];

                    for (int i = 0, itemCount = clipData.getItemCount(); i < itemCount; i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uris[i] = item.getUri();
                    }

                    processUris(uris);
                } else if (data.getData() != null) {
                    processUris(data.getData());
                } else {
                    notifyFailure();
                }

            } else if (resultCode != Activity.RESULT_CANCELED) {
                notifyFailure();
            }
        }
    }

    @Override
    public final void onStartGallery(final Bundle extras) {
        final Activity activityContext = activityRef.get();
        if (activityContext != null) {
            GATracker.trackEvent("marketplace",
                    "marketplace_pap_progress",
                    GATracker.CODE.CHOOSE_GALLERY.toString());
            // The picker is launched from the fragment with code 10, one of the two codes
            // onActivityResult accepts.
            ImagePickerUtils.openGallery(null, (androidx.fragment.app.Fragment) fragmentRef.get(),
                    10);
        } else {
            notifyFailure();
        }
    }

    /**
     * All or nothing: an exception while copying or processing any URI reports a single failure,
     * and none of the copies made before it are delivered.
     */
    public final void processUris(Uri... uris) {
        Activity activityContext = activityRef.get();
        Uri uri[];

        if (activityContext != null) {
            try {
                ImageConfig config = this.config;
                // Without a config set on the chooser, a default ImageConfig is used for this call
                // only.
                if (config == null) {
                    config = new ImageConfig();
                    config.useDefaults = true;
                }

                uri = new Uri[uris.length];
                for (int i = 0; i < uris.length; i++) {
                    // The picked content is copied into a fresh app image URI first, so
                    // processImage works on the copy rather than on the picker's source URI.
                    uri[i] = FileUtils.createImageUri(activityContext);
                    FileUtils.copyUriContent(activityContext, uris[i], uri[i]);
                    BitmapUtils.processImage(activityContext, uri[i], config);
                }
                deliverResult(uri);
            } catch (Exception e) {
                notifyFailure();
            }
        }
    }
}
