/*
 * Shows urgency-driver items as ViewPager pages, each with an optional icon and a title whose
 * comma-separated highlight fragments are coloured. instantiateItem inflates the page, fills it
 * from the item at that position, adds it to the container and returns the view itself as the page
 * key. isViewFromObject matches by identity, and destroyItem removes that same view. items must be
 * set before the pager calls getCount, because getCount reads it without a null check.
 */
package com.lannovel.cars.vapV2.vapsections;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lannovel.R;
import com.lannovel.cars.vapV2.models.urgencyDriver.UrgencyDrivers;
import com.lannovel.homes.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import helpers.ViewInflater;

public class UrgencyDriverAdapter extends PagerAdapter
{
    /**
     * Holds UrgencyDrivers objects; the raw type means each read is cast at use.
     */
    public ArrayList items;

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        if (object instanceof View)
        {
            // Removes the view that instantiateItem added, since the returned key is that view.
            container.removeView((View) object);
        }
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        View view = ViewInflater.inflate(container, R.layout.urgency_drivers_item, container, false);
        AppCompatTextView mTitle = (AppCompatTextView) view.findViewById(R.id.urgency_title);
        AppCompatImageView mImageView = (AppCompatImageView) view.findViewById(R.id.urgency_image);
        String text = null;
        String color = null;
        List<String> hightlightTexts = null;
        // A null list or null entry leaves the page with its layout defaults, but the page is
        // still added and returned.
        if (items != null && items.get(position) != null)
        {
            UrgencyDrivers urgencyDrivers = (UrgencyDrivers) items.get(position);
            if (urgencyDrivers.getIcon() != null && !Utils.isEmptyOrNull(urgencyDrivers.getIcon().getAndroid()) )
            {
                Glide.with(container.getContext()).load(urgencyDrivers.getIcon().getAndroid()).into(mImageView);
            }
            else
            {
                // Without an Android icon URL the image is hidden, so the title takes the whole
                // page instead of leaving a blank slot.
                mImageView.setVisibility(View.GONE);
            }
            if (!Utils.isEmptyOrNull(((UrgencyDrivers) items.get(position)).getHighlightedText())) {
                // Splits on commas with no trimming, so "50% off, today" gives "50% off" and "
                // today", and the second only matches text that has the leading space.
                hightlightTexts = Arrays.asList(((UrgencyDrivers) items.get(position)).getHighlightedText().split(","));
            }
            if (!Utils.isEmptyOrNull(urgencyDrivers.getText())) {
                text = urgencyDrivers.getText();
                // The title is set only for non-empty text, and text stays null otherwise, which
                // also skips the highlighting step below.
                mTitle.setText(text);
            }
            if (!Utils.isEmptyOrNull(urgencyDrivers.getHighlightedColor())) {
                color = urgencyDrivers.getHighlightedColor();
            }
            if (!Utils.isEmptyOrNull(urgencyDrivers.getTextColor())) {
                mTitle.setTextColor(Color.parseColor(urgencyDrivers.getTextColor()));
            }
            // Colour every highlighted part that occurs in the text
            if (text != null && hightlightTexts != null && hightlightTexts.size() > 0 && !Utils.isEmptyOrNull(color))
            {
                // Each fragment gets a span only at its first occurrence, because indexOf returns
                // the earliest index: in "today, today only" the fragment "today" covers 0 to 5
                // and the second one stays plain.
                SpannableStringBuilder sb = new SpannableStringBuilder(text);
                for (String strMatch : hightlightTexts) {
                    if (text.contains(strMatch)) {
                        int start = text.indexOf(strMatch);
                        sb.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start +
                                strMatch.length(), 0);
                        // The same builder collects every span, so the last setText call shows all
                        // matched fragments coloured.
                        mTitle.setText(sb);
                    }
                }
            }
        }
        // The page must be added here, because the pager only shows views the adapter places in
        // the container.
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        return object == view;
    }
}
