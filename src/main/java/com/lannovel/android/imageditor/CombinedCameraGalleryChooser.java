package com.lannovel.android.imageditor;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.lannovel.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One chooser that offers the camera and the gallery together: the gallery picker with the camera
 * as an extra choice. Pictures from the gallery are copied into files of the app.
 */
public class CombinedCameraGalleryChooser extends ImageChooser {

    public static final int REQUEST_CODE = 14;

    public final Fragment fragment;

    /** Where the camera writes, if the user takes a picture. */
    public Uri cameraUri;

    public CombinedCameraGalleryChooser(Fragment fragment) {
        super(null);
        this.fragment = fragment;
    }

    @Override
    public void onStartGallery(Bundle extras) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            notifyFailure();
            return;
        }
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        gallery.addCategory(Intent.CATEGORY_OPENABLE);
        gallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        Intent chooser = Intent.createChooser(gallery, null);

        cameraUri = FileUtils.createImageUri(activity);
        if (cameraUri != null) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        }
        try {
            fragment.startActivityForResult(chooser, REQUEST_CODE);
        } catch (RuntimeException e) {
            notifyFailure();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                deliverResult();
            } else {
                notifyFailure();
            }
            return;
        }
        Activity activity = fragment.getActivity();
        List<Uri> picked = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clipData = data.getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                picked.add(clipData.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            picked.add(data.getData());
        }

        if (picked.isEmpty()) {
            // no gallery answer: the camera wrote its picture
            EventBus.getDefault().post(new ImageEditorEvent("combined_chooser_camera_click"));
            if (cameraUri == null) {
                notifyFailure();
                return;
            }
            deliverResult(CameraChooser.process(activity, cameraUri, config));
            return;
        }

        EventBus.getDefault().post(new ImageEditorEvent("combined_chooser_album_click"));
        if (activity == null) {
            notifyFailure();
            return;
        }
        Uri[] uris = new Uri[picked.size()];
        for (int i = 0; i < uris.length; i++) {
            Uri copy = FileUtils.createImageUri(activity);
            if (copy == null) {
                continue;
            }
            try {
                FileUtils.copyUriContent(activity, picked.get(i), copy);
                uris[i] = CameraChooser.process(activity, copy, config);
            } catch (Exception e) {
                uris[i] = null;
            }
        }
        deliverResult(uris);
    }

    @Override
    public void saveState(Bundle outState, String key) {
        outState.putParcelable(key, cameraUri);
    }

    @Override
    public void restoreState(Bundle savedState, String key) {
        Uri uri = savedState.getParcelable(key);
        if (uri != null) {
            cameraUri = uri;
        }
    }
}
