/*
 * Shows a banner image with a title, an optional subtitle and a list view, all found after
 * inflation. setBannerImageUrl puts the placeholder in place and then loads the image through a
 * NetworkImageCallback tied to the banner view. setSubtitle shows or hides the subtitle line
 * depending on the text.
 */
package com.lannovel.selravo.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.selravo.ui.NetworkImageCallback;
import com.lannovel.selravo.ui.ServicesNetworkView;
import com.lannovel.utils.LogUtils;

import org.apache.http.util.TextUtils;

public class PartialBannerWithListComponent extends LinearLayout
{
    public final String tag = LogUtils.buildTag(PartialBannerWithListComponent.class.getSimpleName());
    public TextView titleView;
    public TextView subtitleView;
    public ServicesNetworkView bannerImageView;
    public RecyclerView recyclerView;

    public PartialBannerWithListComponent(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.partial_banner_title);
        subtitleView = (TextView) findViewById(R.id.partial_banner_sub_title);
        bannerImageView = (ServicesNetworkView) findViewById(R.id.banner_bg);
        recyclerView = (RecyclerView) findViewById(2131300491);
    }

    public void setBannerImageUrl(String url)
    {
        // The placeholder is set before the load starts, and a null url is passed on as an empty
        // string.
        bannerImageView.getDefaultPlaceHolderView().setImageResource(R.drawable.placeholder_2x);
        bannerImageView.imageView.loadImage(null != url ? url : "", new NetworkImageCallback(bannerImageView));
    }

    public void setTitle(String title)
    {
        titleView.setText(title);
    }

    public void setSubtitle(String text)
    {
        // When this check fails, the subtitle is set and shown; otherwise the line is set to GONE
        // so it takes no space.
        if (!TextUtils.a(text))
        {
            subtitleView.setText(text);
            subtitleView.setVisibility(VISIBLE);
        }
        else
        {
            subtitleView.setVisibility(GONE);
        }
    }
}
