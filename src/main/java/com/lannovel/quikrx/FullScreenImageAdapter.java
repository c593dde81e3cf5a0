/*
 * Supplies ViewPager pages that each show one image from a list of path strings. instantiateItem
 * inflates a page layout, loads the image at that position, optionally shows a page counter, and
 * returns the page's root view as the page key. isViewFromObject compares against that same root,
 * and destroyItem removes it.
 */
package com.lannovel.quikrx;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {

    public final Activity activity;
    public final ArrayList<String> imagePaths;
    /**
     * Defaults to false, so the counter stays hidden unless this is set before pages are built.
     */
    public boolean showPageCounter;

    public FullScreenImageAdapter(final Activity activity,
                                  ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public final int getCount() {
        return this.imagePaths.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The key object is the root returned by instantiateItem, and this cast requires that root
        // to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with attachToRoot false, so it is not added to the pager until
        // the explicit addView below.
        View viewLayout = inflater.inflate(R.layout.quikrx_fullscreen_image, container,
                false);

        // The image view in the layout must be a LannovelXTouchImageView, or this cast throws.
        LannovelImageView imgDisplay = (LannovelXTouchImageView) viewLayout.findViewById(R.id.imgDisplay);
        imgDisplay.defaultResId = R.drawable.hexagonal_zoom_image_def;   // default Image
        imgDisplay.loadImage(imagePaths.get(position));

        if (showPageCounter) {
            TextView imageCounting = (TextView) viewLayout.findViewById(R.id.image_counting);
            imageCounting.setVisibility(View.VISIBLE);

            // Counting is one-based for display; for example, position 0 of 5 images reads "1 /
            // 5".
            String s = (position + 1) + " / " + imagePaths.size();
            imageCounting.setText(s);
        }

        ((ViewPager) container).addView(viewLayout);

        return viewLayout;
    }

    @Override
    public final void destroyItem(android.view.ViewGroup container, int position, Object object) {
        // Removes the same root view that instantiateItem added for this page.
        container.removeView((RelativeLayout) object);
    }
}
