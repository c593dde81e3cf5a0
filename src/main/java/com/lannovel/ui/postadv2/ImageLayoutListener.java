package com.lannovel.ui.postadv2;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

/**
 * Once the image row is laid out, the newest image is scrolled into view.
 */
public class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BaseImageFragment fragment;
    public final View imageHolder;

    public ImageLayoutListener(BaseImageFragment fragment, View imageHolder) {
        this.fragment = fragment;
        this.imageHolder = imageHolder;
    }

    @Override
    public void onGlobalLayout() {
        fragment.imageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewParent parent = fragment.imageContainer.getParent();
        if (parent instanceof HorizontalScrollView
                && fragment.imageContainer.indexOfChild(imageHolder) == fragment.imageContainer.getChildCount() - 1) {
            ((HorizontalScrollView) parent).smoothScrollTo(imageHolder.getRight(), 0);
        }
    }
}
