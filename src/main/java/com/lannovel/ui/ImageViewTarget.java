package com.lannovel.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows a loaded image in an image page's view.
 */
public class ImageViewTarget extends CustomViewTarget<ImageView, Drawable>
{
	public final ImageViewerActivity.ImageFragment fragment;

	public ImageViewTarget(ImageViewerActivity.ImageFragment fragment, ImageView view)
	{
		super(view);
		this.fragment = fragment;
	}

	@Override
	public void onResourceReady(Drawable resource, Transition<? super Drawable> transition)
	{
		view.setImageDrawable(resource);
	}

	@Override
	public void onLoadFailed(Drawable errorDrawable)
	{
		view.setImageDrawable(errorDrawable);
	}

	@Override
	protected void onResourceCleared(Drawable placeholder)
	{
		view.setImageDrawable(placeholder);
	}
}
