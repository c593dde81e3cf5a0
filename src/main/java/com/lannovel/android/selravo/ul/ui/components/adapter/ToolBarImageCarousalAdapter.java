/*
 * Pages through image URLs in a ViewPager, one image per page, and opens ImageViewerActivity on a
 * tap. instantiateItem inflates a page, loads the URL at that position and tags the page with its
 * index. onClick passes the whole URL list and that index to the viewer, so the viewer can open on
 * the tapped image.
 */
package com.lannovel.android.selravo.ul.ui.components.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.android.selravo.base.widgets.LannovelImageView;
import com.lannovel.android.selravo.ul.ui.activity.ImageViewerActivity;

import java.util.ArrayList;

public class ToolBarImageCarousalAdapter extends PagerAdapter implements View.OnClickListener
{
    /**
     * Raw ArrayList: elements are cast to String when paging and sent as a string list extra, so
     * every element must be a String.
     */
    public final ArrayList imageUrls;
    public final Context   context;

    public ToolBarImageCarousalAdapter(Context context, ArrayList imageUrls)
    {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        // A null list gives zero pages.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_widget_img_header_rv, container, false);
        LannovelImageView imageView = view.findViewById(R.id.widget_title_sub_item_image);
        String imgUrl = (String) imageUrls.get(position);
        imageView.loadImage(imgUrl, null);

        container.addView(view);

        view.setOnClickListener(this);
        view.setTag(position);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putStringArrayListExtra("args_url_list", imageUrls);
        // The tag set in instantiateItem, for example 2 for the third image, becomes
        // args_cur_index.
        int pos = (int) v.getTag();
        intent.putExtra("args_cur_index", pos);
        context.startActivity(intent);
    }
}
