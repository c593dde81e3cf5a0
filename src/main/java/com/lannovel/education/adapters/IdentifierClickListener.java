package com.lannovel.education.adapters;

import android.graphics.Bitmap;
import android.view.View;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * The image of one marketing slot of the education pager: a slot whose image fails to load is
 * hidden rather than left blank.
 */
public class IdentifierClickListener implements LannovelImageView.ImageCallback {

    public final CustomPagerAdapter adapter;
    public final int position;

    public IdentifierClickListener(CustomPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onImageFailed() {
        if (adapter.slotViews != null && position < adapter.slotViews.length && adapter.slotViews[position] != null) {
            adapter.slotViews[position].setVisibility(View.GONE);
        }
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, LannovelImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
    }
}
