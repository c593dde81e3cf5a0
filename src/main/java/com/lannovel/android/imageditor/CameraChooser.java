package com.lannovel.android.imageditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.lannovel.utils.FileUtils;

/**
 * Takes one picture with the camera app into a new file of the app; the answer comes back to the
 * fragment with request code {@link #REQUEST_CODE}.
 */
public class CameraChooser extends ImageChooser {

    public static final int REQUEST_CODE = 11;

    public final Fragment fragment;

    /** Where the camera writes the picture; kept across recreation by saveState. */
    public Uri outputUri;

    public CameraChooser(Fragment fragment, String title) {
        super(title);
        this.fragment = fragment;
    }

    @Override
    public void onStartGallery(Bundle extras) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            notifyFailure();
            return;
        }
        outputUri = FileUtils.createImageUri(activity);
        if (outputUri == null) {
            notifyFailure();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            fragment.startActivityForResult(intent, REQUEST_CODE);
        } catch (RuntimeException e) {
            // no camera app, or the camera permission was refused
            notifyFailure();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && outputUri != null) {
            deliverResult(process(fragment.getActivity(), outputUri, config));
        } else if (resultCode != Activity.RESULT_CANCELED) {
            notifyFailure();
        } else {
            deliverResult();
        }
    }

    @Override
    public void saveState(Bundle outState, String key) {
        outState.putParcelable(key, outputUri);
    }

    @Override
    public void restoreState(Bundle savedState, String key) {
        Uri uri = savedState.getParcelable(key);
        if (uri != null) {
            outputUri = uri;
        }
    }

    /** Stores the picture under config (scaled and compressed); the picture stays as taken if that fails. */
    static Uri process(Activity activity, Uri uri, ImageConfig config) {
        if (activity != null) {
            try {
                BitmapUtils.processImage(activity, uri, config != null ? config : new ImageConfig());
            } catch (Exception e) {
                // keep the picture as the camera wrote it
            }
        }
        return uri;
    }
}
