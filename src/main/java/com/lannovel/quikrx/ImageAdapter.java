package com.lannovel.quikrx;

import adapterhelpers.ImageClickListener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;

/**
 * Provides ViewPager pages that are each a LannovelImageView loading one image path. The created
 * view itself serves as the page key, so isViewFromObject and destroyItem work on that view.
 * Clicking a page passes this adapter and the page's position to an ImageClickListener.
 */
public class ImageAdapter extends PagerAdapter {

    public final FragmentActivity activity;
    public final ArrayList<String> images;
    /**
     * Final and set true in the only constructor, so pages take the no-padding, FIT_XY branch.
     */
    public final boolean fitImages;

    public ImageAdapter(FragmentActivity activity, ArrayList<String> images) {
        new ArrayList<String>();
        this.activity = activity;
        this.images = images;
        this.fitImages = true;
    }

    @Override
    public final int getCount() {
        return images.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the image view itself.
        return view == ((ImageView) object);
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        LannovelImageView imageView = new LannovelImageView(activity, null);
        // FIT_XY stretches the image to fill the page, while FIT_CENTER keeps the aspect ratio
        // inside 15-pixel padding.
        if (fitImages) {
            imageView.setPadding(0, 0, 0, 0);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView.setPadding(15, 15, 15, 15);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        int IMG_WIDTH = activity.getResources().getDimensionPixelSize(R.dimen.item_image_width);

        final ArrayList<Integer> props = new ArrayList<Integer>();
        props.add(images.get(position).hashCode());

        imageView.defaultResId = 2131231888;  // default Image
        imageView.loadImage(images.get(position));

        ((ViewPager) container).addView(imageView, 0);
        // The listener is given the position so that a click can tell which image was tapped.
        imageView.setOnClickListener(new ImageClickListener(this, position));
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem created for this page.
        container.removeView((ImageView) object);
    }
}
