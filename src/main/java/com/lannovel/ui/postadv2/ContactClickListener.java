package com.lannovel.ui.postadv2;

import com.lannovel.utils.LocalBitmapManager;

import java.util.ArrayList;

/**
 * The action chosen for the carousel's image at currentPosition: edit it, delete it, or make it
 * the cover (first image).
 */
public class ContactClickListener implements ActionDialogFragment.Callback {

    public final ImageCarouselFragment fragment;

    public ContactClickListener(ImageCarouselFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionSelected(ActionDialogFragment.Action action) {
        ArrayList images = fragment.images;
        int position = fragment.currentPosition;
        if (images == null || position < 0 || position >= images.size()) {
            return;
        }
        switch (action) {
            case EDIT:
                fragment.imageRequest.cancel();
                fragment.requestType = ImageCarouselFragment.ImageRequestType.EDIT;
                fragment.imageRequest = fragment.createImageRequest(ImageCarouselFragment.ImageRequestType.EDIT);
                fragment.imageRequest.start();
                break;
            case DELETE:
                images.remove(position);
                refresh();
                break;
            case COVER:
                if (position != 0) {
                    images.add(0, images.remove(position));
                    refresh();
                }
                break;
        }
    }

    private void refresh() {
        fragment.adapter.notifyDataSetChanged();
        fragment.updateVisibility();
        if (fragment.images != null && !fragment.images.isEmpty()) {
            LocalBitmapManager.getInstance(fragment.getActivity())
                    .loadImage(((PostAdImageModel) fragment.images.get(0)).imageUri, fragment.headerImage, false, 256);
        }
    }
}
