package com.lannovel.ui.postadv2;

import android.view.View;
import android.widget.AdapterView;

/** A tap on an image of the carousel grid offers its actions. */
public class RoleCheckChangeListener implements AdapterView.OnItemClickListener {

    public final ImageCarouselFragment fragment;

    public RoleCheckChangeListener(ImageCarouselFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int itemPosition = fragment.toItemPosition(position);
        if (fragment.images != null && itemPosition >= 0 && itemPosition < fragment.images.size()) {
            ImageCarouselFragment.showActionDialog(fragment, itemPosition);
        }
    }
}
