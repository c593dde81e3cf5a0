package com.lannovel.ui.vapv2.sections;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A tap on a gallery image shows or hides the image counter of the gallery, leaving the image
 * alone on screen.
 */
public class ContainerClickListener implements View.OnClickListener {

    public final ViewImagesSection.ImageFragment fragment;

    public ContainerClickListener(ViewImagesSection.ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof ViewImagesSection && ((ViewImagesSection) parent).counterView != null) {
            View counter = ((ViewImagesSection) parent).counterView;
            counter.setVisibility(counter.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
