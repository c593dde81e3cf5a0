package com.lannovel.old.ui;

import android.view.View;

/** The camera item of the upload gallery: runs the gallery's add-a-picture action. */
public class CameraIconClickListener implements View.OnClickListener {

    private final ThumbnailGallery.ImageAdapter adapter;

    public CameraIconClickListener(ThumbnailGallery.ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Runnable action = adapter.getGallery().cameraAction;
        if (action != null) {
            action.run();
        }
    }
}
