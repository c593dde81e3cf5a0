/*
 * Shows partner branding, a vendor label, name and logo, over a shimmer placeholder. showPartner
 * ends the shimmer and either hides the widget or fills it from the partner data. The logo URL
 * goes both to the IBookNowBrandingController and to the NetworkImageView through the shared
 * Volley image loader.
 */
package com.lannovel.selravo.booknow.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.volley.toolbox.NetworkImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.R;
import com.lannovel.network.LannovelImageLoader;
import com.lannovel.network.VolleyManager;
import com.lannovel.selravo.booknow.controller.IBookNowBrandingController;
import com.lannovel.selravo.booknow.model.BookNowHomePageResponse;

public class BookNowBrandingWidget extends RelativeLayout
{
	public final TextView vendorLabel;
	public final TextView vendorNameText;
	public final NetworkImageView logoView;
	public final ShimmerFrameLayout shimmerLayout;

	public IBookNowBrandingController brandingController;

	public BookNowBrandingWidget(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);

		// Inflated straight into this layout, so the views found below are children of this
		// widget.
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_booknow_vendor_branding, this);
		vendorLabel = rootView.findViewById(R.id.vendor_label_text_view);
		vendorNameText = rootView.findViewById(R.id.vendor_name_text_view);
		logoView = rootView.findViewById(R.id.vendor_logo_image_view);
		shimmerLayout = rootView.findViewById(R.id.shimmer);
	}

	public final void showPartner(BookNowHomePageResponse.Partner data, boolean isPartnerBranded)
	{
		// The shimmer is stopped before any early return, so the placeholder ends even when the
		// widget is hidden.
		if(shimmerLayout != null && shimmerLayout.isShimmerStarted())
		{
			shimmerLayout.stopShimmer();
		}

		if(!isPartnerBranded)
		{
			setVisibility(GONE);
			return;
		}

		// data is dereferenced only when isPartnerBranded is true, so it must be non-null in that
		// case. An empty vendor name hides the widget just like unbranded data.
		if(TextUtils.isEmpty(data.getVendorName()))
		{
			setVisibility(GONE);
			return;
		}

		setVisibility(VISIBLE);
		if(vendorNameText != null && vendorLabel != null)
		{
			vendorLabel.setVisibility(VISIBLE);
			vendorNameText.setText(data.getVendorName());
		}

		// The logo loads only when a URL is present and a controller has been set through
		// setBrandingListener. The controller receives the same loader and URL before the view
		// starts its own request.
		if(!TextUtils.isEmpty(data.getVendorLogoUrl()) && brandingController != null && logoView != null)
		{
			LannovelImageLoader lannovelImageLoader = (LannovelImageLoader) VolleyManager.getInstance(getContext()).imageLoader;
			brandingController.loadBrandingImage(lannovelImageLoader, data.getVendorLogoUrl());
			logoView.setImageUrl(data.getVendorLogoUrl(), lannovelImageLoader);
		}
	}

	public void setBrandingListener(IBookNowBrandingController brandingController) {
		this.brandingController = brandingController;
	}
}
