/*
 * Supplies image-only banner pages to a ViewPager from a list of WidgetItem. Each page is inflated
 * in instantiateItem, added to the container and returned as its own key, matched by identity in
 * isViewFromObject and removed again in destroyItem. Pages carry their WidgetItem as their tag and
 * send clicks through onClick to onItemClickListener.
 */
package com.lannovel.selravo.component.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.android.network.NetworkImageView;
import com.lannovel.selravo.component.contract.WidgetItem;

import java.util.ArrayList;

public class OfferBannerCarouselAdapter extends PagerAdapter implements View.OnClickListener{

    public final Context context;
    public final ArrayList<WidgetItem> items;
    public View.OnClickListener onItemClickListener;

    public OfferBannerCarouselAdapter(Context context, ArrayList<WidgetItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives an empty carousel.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.carousel_item, container, false);
        NetworkImageView offer = (NetworkImageView) view.findViewById(R.id.image);
        // The URL is passed to setImageUrl unchanged, including when it is null.
        offer.setImageUrl(items.get(position).getUrl());
        container.addView(view);
        view.setOnClickListener(this);
        // The tag lets a click receiver read the WidgetItem from the clicked view.
        view.setTag(items.get(position));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        // While no listener is set, clicks are dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onClick(v);
        }
    }
}
