package com.lannovel.ui.postadv2;

import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.lannovel.android.imageditor.ImageRequest;

import java.io.File;

/**
 * The edit of the carousel's image at currentPosition ended: an empty result means it was left as
 * it was, unless its file is gone (deleted in the editor).
 */
public class SelectionChangeListener implements ImageRequest.ImageRequestCallback {

    public final ImageCarouselFragment fragment;

    public SelectionChangeListener(ImageCarouselFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImagesReady(Uri[] uris) {
        int position = fragment.currentPosition;
        if (fragment.images == null || position < 0 || position >= fragment.images.size()) {
            return;
        }
        Uri uri = ((PostAdImageModel) fragment.images.get(position)).imageUri;
        if ((uris == null || uris.length == 0) && uri != null && uri.getPath() != null && !new File(uri.getPath()).exists()) {
            fragment.images.remove(position);
            fragment.updateVisibility();
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean handleDialog(AlertDialog alertDialog) {
        return false;
    }
}
