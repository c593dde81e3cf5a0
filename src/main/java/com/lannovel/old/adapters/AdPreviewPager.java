package com.lannovel.old.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lannovel.R;
import com.lannovel.old.models.AdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The single page of the ad preview: the ad being posted, shown as its ad page will look (title,
 * price, place, description, details, contact and its pictures). It keeps the extras the preview
 * was opened with, which go back to the post form.
 */
public class AdPreviewPager extends PagerAdapter {
    public final Context context;
    public final AdModel ad;
    public final List<String> images;
    public final String from;
    private Bundle bundle;

    public AdPreviewPager(Context context, AdModel ad, ArrayList<String> images, String from) {
        this.context = context;
        this.ad = ad;
        this.images = images != null ? images : new ArrayList<String>();
        this.from = from;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public int getCount() {
        return ad == null ? 0 : 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.view_ad_page, container, false);
        ViewPagerAdapter.bindAd(context, page, ad, images, from);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
