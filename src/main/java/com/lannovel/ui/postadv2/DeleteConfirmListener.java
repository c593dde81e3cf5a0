package com.lannovel.ui.postadv2;

import android.content.DialogInterface;

/** Deleting the selected image was confirmed: it leaves the list and the published urls. */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final BaseImageFragment fragment;

    public DeleteConfirmListener(BaseImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int position = fragment.selectedPosition;
        if (position < 0 || position >= fragment.images.size()) {
            return;
        }
        fragment.images.remove(position);
        fragment.saveImageModels();
        fragment.saveImageUrls();
        fragment.refreshImageViews();
    }
}
