/*
 * Holds the views of a page's native ad slot and receives ad-request and image callbacks.
 * setUpNativeAds keeps the root view, finds the ad container and hides it, and the callbacks here
 * leave the slot unchanged.
 */
package com.lannovel.homes.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.lannovel.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lannovel.monetize.requests.GoogleNativeAdRequest;
import com.lannovel.ui.widget.LannovelImageView;

public class RENativeAdsHelper implements GoogleNativeAdRequest.CallBack, LannovelImageView.ImageCallback
{
    /**
     * Found in setUpNativeAds; it stays null when the layout lacks the container, and hiding is
     * then skipped.
     */
    public RelativeLayout adContainer;
    public NativeAdView nativeAdView;
    public View containerView;
    public MediaView mediaView;
    public TextView headlineView;

    public RENativeAdsHelper()
    {
    }

    /**
     * Binds the native ad slot of the page. No native ad is loaded into it here, so the slot stays
     * hidden.
     */
    public final void setUpNativeAds(Context context, View rootView)
    {
        containerView = rootView;
        adContainer = rootView.findViewById(R.id.re_native_ad_container);
        if (adContainer != null)
        {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * An empty body, so a failed image leaves the slot as it is.
     */
    @Override
    public final void onImageFailed()
    {
    }

    @Override
    public final void onAdFailed()
    {
    }

    @Override
    public final void onImageLoaded(Bitmap paramBitmap, LannovelImageView paramLannovelImageView)
    {
    }
}
