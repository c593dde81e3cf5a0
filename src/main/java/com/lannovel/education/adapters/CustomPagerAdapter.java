/*
 * Fills each pager page with an inflated image slot that loads the image of the ad at that
 * position, and removes the page view when the pager discards it. The object handed to the pager
 * is the inflated view itself, which is why isViewFromObject compares by identity and destroyItem
 * casts the object back to a View.
 */
package com.lannovel.education.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.old.models.MarketingSlotsModel;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.List;

/**
 * Adapter to show marketing slot images in a pager
 */

public class CustomPagerAdapter extends PagerAdapter
{
    public ImageView[] slotViews;
    public int currentPosition = 0;
    public Context context;
    public List ads;

    @Override
    public float getPageWidth(int position)
    {
        // Each page fills the full pager width.
        return 1f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Inflate the view
        View view = LayoutInflater.from(context).inflate(R.layout.education_image_slider, container, false);
        LannovelImageView slot = (LannovelImageView) view.findViewById(R.id.imageView);
        // Drawable shown in the slot until the ad image arrives.
        slot.defaultResId = R.drawable.loading_white_bg;

        // The callback is built with this adapter and the page position, so it can tell which ad
        // this page holds.
        slot.loadImageWithCallback(((MarketingSlotsModel.MarketingAd) ads.get(position)).getImage(), new IdentifierClickListener(this, position));

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public int getCount()
    {
        return ads.size();
    }
}
