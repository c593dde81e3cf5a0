/*
 * Pages through full-size cached images, one page per entry in the hash list. Each page inflates
 * image_layout and decodes the cached file named prefix + hash + extension, downscaled to about
 * 600 by 400. The file is taken from the app cache directory or from a named persistent cache.
 * instantiateItem sets the fields img, loader and hashFileName and then calls optimizeImages,
 * which reads them, so the two steps must stay together. The static loadImage runs the same
 * decoding for an image view outside a pager.
 */
package com.lannovel.old.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.lannovel.R;
import com.lannovel.old.TouchImageView;
import com.lannovel.old.lazyloader.FileCache;
import com.lannovel.old.utils.TheFileManager;

import java.io.File;
import java.util.ArrayList;

public class EnlargeImagePagerAdapter extends PagerAdapter {

	Context context;
	/**
	 * Each entry is the numeric part of a cached file name; their count is the page count.
	 */
	ArrayList<Integer> hash;
	/**
	 * img, loader and hashFileName describe the page being built now and are overwritten by every
	 * instantiateItem call.
	 */
	TouchImageView img;
	LayoutInflater inflater;
	int hashFileName;
	String _sCacheDir;
	String _sExt;
	ProgressBar loader;
	String namePrefix = "";

	public EnlargeImagePagerAdapter(Context context, ArrayList<Integer> hash) {
		this.context = context;
		this.hash = hash;
		this._sExt = "";
		this._sCacheDir = null;
	}
	
	public EnlargeImagePagerAdapter(Context context, ArrayList<Integer> hash, String sExt, String sCacheDir) {
		this.context = context;
		this.hash = hash;
		if ( sExt != null )
			this._sExt = sExt;
		else
			this._sExt = "";
		this._sCacheDir = sCacheDir;
	}
	
	
	@Override
	public int getCount() {
		return hash.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The object returned for a page is its inflated root view, so the root of image_layout
		// must be a LinearLayout.
		return view == ((LinearLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.image_layout, container, false);

		img = (TouchImageView) itemView.findViewById(R.id.imgView);
		loader = (ProgressBar) itemView.findViewById(R.id.progress);
		hashFileName = hash.get(position);
		// Decoding happens right here, on the calling thread, before the page is added.
		optimizeImages();

		((ViewPager) container).addView(itemView);

		return itemView;
	}

	public void optimizeImages() {

		// first pass reads only the image size
		BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
		bmpOptions.inJustDecodeBounds = true;	
		
		File cacheDir;
		// A null directory name selects the general app cache directory.
		if ( _sCacheDir == null )
			cacheDir = TheFileManager.getCacheDir(context);
		else
			cacheDir = FileCache.getCacheForPersitent(context, _sCacheDir);
		
		File file = new File(cacheDir, namePrefix + hashFileName + _sExt);
		String path = file.getAbsolutePath();		
		BitmapFactoryInstrumentation.decodeFile(path, bmpOptions);
				
		int currHeight = bmpOptions.outHeight;
		int currWidth = bmpOptions.outWidth;
		
		int inSampleSize = 1;

		// Example: a 1200 by 800 image gives the larger of 1200 / 600 and 800 / 400, so the sample
		// size is 2 and it decodes at 600 by 400.
		if (currHeight > 400 || currWidth > 600) {
			inSampleSize = Math.round(Math.max((float) currWidth / (float) 600, (float) currHeight / (float) 400));
		}

		bmpOptions.inSampleSize = inSampleSize;
		bmpOptions.inJustDecodeBounds = false;

		Bitmap bmp = BitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath() , bmpOptions);
		// If the file is missing or cannot be decoded, the progress bar stays visible and no image
		// is set.
		if (bmp != null) {

			try {
				if (img != null) {
					if (loader != null) loader.setVisibility(View.GONE);
					img.setImageBitmap(bmp);					
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	/**
	 * Shows the cached picture prefix + hash + ext of cacheDir (a folder among the app's files) in
	 * img, decoded at most about 600 by 400, and hides the loader once it is shown. A picture that
	 * cannot be decoded leaves the loader visible.
	 */
	public static void loadImage(String prefix, String cacheDir, Context context, int hash, String ext,
			TouchImageView img, ProgressBar loader) {
		// The empty hash list means this instance serves no pages; it exists only to run
		// optimizeImages with the given fields.
		EnlargeImagePagerAdapter adapter = new EnlargeImagePagerAdapter(context, new ArrayList<Integer>(), ext, cacheDir);
		adapter.img = img;
		adapter.loader = loader;
		adapter.hashFileName = hash;
		adapter.namePrefix = prefix == null ? "" : prefix;
		adapter.optimizeImages();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((LinearLayout) object);

	}
}
