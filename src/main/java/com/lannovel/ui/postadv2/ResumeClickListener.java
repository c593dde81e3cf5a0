package com.lannovel.ui.postadv2;

import android.content.DialogInterface;

import com.lannovel.utils.LocalBitmapManager;

/** Deleting the images checked in the carousel's action mode was confirmed. */
public class ResumeClickListener implements DialogInterface.OnClickListener {

    public final ImageCarouselFragment fragment;

    public ResumeClickListener(ImageCarouselFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.images == null) {
            return;
        }
        // highest position first, so the lower positions stay valid
        for (int i = fragment.images.size() - 1; i >= 0; i--) {
            Boolean checked = (Boolean) fragment.checkedStates.get(i);
            if (checked != null && checked) {
                fragment.images.remove(i);
            }
        }
        if (fragment.actionMode != null) {
            fragment.actionMode.finish();
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.updateVisibility();
        if (!fragment.images.isEmpty()) {
            LocalBitmapManager.getInstance(fragment.getActivity())
                    .loadImage(((PostAdImageModel) fragment.images.get(0)).imageUri, fragment.headerImage, false, 256);
        }
    }
}
