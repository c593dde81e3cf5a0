package com.lannovel.ui.postadv2;

import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.lannovel.android.imageditor.ImageRequest;
import com.lannovel.utils.LocalBitmapManager;

import java.util.ArrayList;

/** Pictures chosen for the carousel are added after the ones it has. */
public class DetailsClickListener implements ImageRequest.ImageRequestCallback {

    public final ImageCarouselFragment fragment;

    public DetailsClickListener(ImageCarouselFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImagesReady(Uri[] uris) {
        if (uris == null || uris.length == 0) {
            return;
        }
        if (fragment.images == null) {
            fragment.images = new ArrayList();
        }
        for (Uri uri : uris) {
            if (uri != null) {
                PostAdImageModel model = new PostAdImageModel();
                model.imageUri = uri;
                fragment.images.add(model);
            }
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.updateVisibility();
        if (!fragment.images.isEmpty()) {
            LocalBitmapManager.getInstance(fragment.getActivity())
                    .loadImage(((PostAdImageModel) fragment.images.get(0)).imageUri, fragment.headerImage, false, 256);
        }
    }

    @Override
    public boolean handleDialog(AlertDialog alertDialog) {
        return false;
    }
}
