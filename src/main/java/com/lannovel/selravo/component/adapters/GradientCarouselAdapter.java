/*
 * Supplies the pages of a ViewPager carousel, each showing a WidgetItem image above its title.
 * instantiateItem inflates a page, adds it to the container and returns the view itself as the
 * page key, which is why isViewFromObject compares by identity and destroyItem removes that same
 * view. Each page carries its WidgetItem as its tag and sends clicks through this adapter to
 * onItemClickListener, so the receiver can read the clicked item with getTag.
 */
package com.lannovel.selravo.component.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.selravo.component.contract.WidgetItem;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;

/**
 * Adapts data to media carousel.
 */
public class GradientCarouselAdapter extends PagerAdapter implements View.OnClickListener {

    public final Context context;
    public final ArrayList<WidgetItem> items;
    /**
     * This field is optional and is read only when a click happens, so it can be set after the
     * pages exist. While it is null, clicks are dropped.
     */
    public View.OnClickListener onItemClickListener;

    public GradientCarouselAdapter(Context context, ArrayList<WidgetItem> items) {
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
        View view = inflater.inflate(R.layout.carousel_text_below_item, container, false);
        LannovelImageView offer = (LannovelImageView) view.findViewById(R.id.image);
        // A null URL becomes an empty string before loadUrl is called.
        String s = items.get(position).getUrl();
        if (s == null) {
            s = "";
        }
        offer.placeholderId = R.drawable.placeholder;
        offer.loadUrl(s, null);
        TextView textView = (TextView) view.findViewById(R.id.carouselTitle);
        textView.setText(items.get(position).getTitle());
        // A PagerAdapter has to add the page to the container itself, and the returned object must
        // be the same view for isViewFromObject to match.
        container.addView(view);
        view.setOnClickListener(this);
        view.setTag(items.get(position));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onClick(v);
        }
    }
}
