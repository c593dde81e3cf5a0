package com.lannovel.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides an image page's progress once its image has loaded or failed.
 */
public class ImageLoadListener implements RequestListener<Drawable>
{
	public final ImageViewerActivity.ImageFragment fragment;

	public ImageLoadListener(ImageViewerActivity.ImageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
	{
		hideProgress();
		return false;
	}

	@Override
	public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
	{
		hideProgress();
		return false;
	}

	private void hideProgress()
	{
		if (fragment.progressBar != null)
		{
			fragment.progressBar.setVisibility(View.GONE);
		}
	}
}
