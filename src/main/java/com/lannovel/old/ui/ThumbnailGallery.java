package com.lannovel.old.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lannovel.R;
import com.lannovel.android.api.helper.ImageUploader;
import com.lannovel.android.api.helper.UploadException;
import com.lannovel.android.api.models.UploadResponse;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.UploadResponseModel;
import com.lannovel.old.utils.AsyncRequest;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helper class for GridView to construct fixed number of thumbnails in a gallery
 */
public class ThumbnailGallery extends GridView {


	/**
	 * Listener for deletion
	 */
	public interface OnImageDeleteListener{
	}


	/**
	 * -1 means no maximum has been set; nothing in this class enforces it.
	 */
	public int mMaxThumnails = -1;
	public boolean cameraIconFirst;
	public OnImageDeleteListener mDeleteListener;
	public final ImageAdapter mAdapter;


	/**
	 * 8 is only the initial capacity, not a limit.
	 */
	public final ArrayList thumbnails= new ArrayList(8);

	/**
	 * A picture of the gallery: a local file being (or to be) uploaded, or a picture already on
	 * the server (url). state: UPLOADING while its upload runs, UPLOADED once it has its url,
	 * FAILED when the upload failed (it is then left out of the ad).
	 */
	public static class Thumbnail {
		public static final int UPLOADING = 1;
		public static final int UPLOADED = 2;
		public static final int FAILED = 3;

		public final String path;
		public String url;
		public int state;

		public Thumbnail(String path) {
			this.path = path;
		}
	}

	/** Uploads the added local pictures to the file server. */
	public final ImageUploader uploader = new ImageUploader();

	/**
	 * Constructor
	 */
	public ThumbnailGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		getResources().getDimension(R.dimen.map_height);
        final float density = getResources().getDisplayMetrics().density;
        mAdapter = new ImageAdapter(context);
		setAdapter(mAdapter);
	}

	
    /* (non-Javadoc)
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// For WRAP_CONTENT height, all rows are measured under a very large AT_MOST bound.
    	// MAX_VALUE >> 2 fits the size bits of a MeasureSpec, whose top two bits hold the mode.
    	super.onMeasure(widthMeasureSpec, getLayoutParams().height == LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) : heightMeasureSpec);
    }

    /**
     * @return The number of thumbnails visible in the grid.
     * If the camera icon is visible, it is not included in the thumbnail count.
     */
    public int getThumbnailCount() {
    	return cameraIconFirst ? thumbnails.size() - 1 : thumbnails.size();
    }

    public int getItemCount() {
    	return thumbnails.size();
    }
    
    public View getCameraIconView() {
    	return cameraIconFirst ? getChildAt(getChildCount() - 1) : null;
    }
    
    /*
     * Whether the grid shows a camera icon item.
     * By default camera icon will not be visible.
     */
    public void setCameraIconFirst(boolean cameraIconFirst) {
    	// Notifies only on a real change; the adapter count changes by one.
    	if (cameraIconFirst != this.cameraIconFirst) {
    		this.cameraIconFirst = cameraIconFirst;
    		mAdapter.notifyDataSetChanged();
    	}
    }
    
    public void setOnImageDeleteListener(OnImageDeleteListener listener){
    	mDeleteListener = listener;
    }
    
    public void setMaxThumbnails(int max){
    	mMaxThumnails = max;
    }
    
    public int getMaxThumbnails(){
    	return mMaxThumnails;
    }
    
    /** Fills thumbs with the gallery's pictures (their files, or urls for server pictures), in order. */
    public void setImageList(ArrayList<String> thumbs){
		thumbs.clear();
		for(Object th: thumbnails){
			Thumbnail thumbnail = (Thumbnail) th;
			thumbs.add(thumbnail.path);
		}
    }

	/* (non-Javadoc)
	 * @see android.view.View#onDetachedFromWindow()
	 */
	@Override
    public final void onDetachedFromWindow() {
		// Uploads still running are dropped with the pictures.
		uploader.cancel();
		// Cleared before the shared connection is closed, so the list is empty after detach.
		thumbnails.clear();
		HttpURLConnection connection = AsyncRequest.connection;
		if (connection != null) {
			// Failures are swallowed, so super.onDetachedFromWindow() is always reached; View
			// requires that call.
			try {
				connection.disconnect();
			} catch (Exception e) {}
		}
		super.onDetachedFromWindow();
    }

    public class ImageAdapter extends BaseAdapter {

		public final LayoutInflater inflater;

		/**
		 * Constructor
		 */
		public ThumbnailGallery getGallery() {
			return ThumbnailGallery.this;
		}

		public ImageAdapter(Context context) {
			inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/* (non-Javadoc)
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public final int getCount() {
			// One extra slot for the camera item. For example, 3 thumbnails give 4 items, with the
			// camera at position 3.
			return cameraIconFirst ? thumbnails.size() + 1 : thumbnails.size();
		}

		/* (non-Javadoc)
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public final Object getItem(int position) {
			return null;
		}

		/* (non-Javadoc)
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public final long getItemId(int position) {
			return 0;
		}

		/*
		 * Creating views for the grid.
		 * If the camera icon is enabled, the last position holds the camera item.
		 * Else, the item is inflated from item_uploader.xml
		 */
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {

			// convertView is never reused; each call inflates a new view.
			if (cameraIconFirst && position == thumbnails.size()) {
				convertView = inflater.inflate(R.layout.item_uploader_camera, null);
				convertView.setOnClickListener(new CameraIconClickListener(this));
				View imageView = convertView.findViewById(R.id.item_uploader_imageview);
				imageView.setAlpha(1);
				return convertView;
			}

			View v = inflater.inflate(R.layout.item_uploader, null);
			ImageView imageView = (ImageView) v.findViewById(R.id.item_uploader_imageview);

			Thumbnail thumbnail = (Thumbnail) thumbnails.get(position);
			if (thumbnail.path != null && (thumbnail.path.startsWith("http://") || thumbnail.path.startsWith("https://"))) {
				Glide.with(getContext()).load(thumbnail.path).into(imageView);
			} else if (thumbnail.path != null) {
				imageView.setImageBitmap(decodeThumbnail(thumbnail.path));
			}
			// A picture still uploading (or failed) is shown faded.
			imageView.setAlpha(thumbnail.state == Thumbnail.UPLOADED ? 1f : 0.5f);
			return v;
		}

	}


	/** Adds the uploaded pictures' urls to the ad's parameters as image1, image2, ... */
	public void setQueryParams(HashMap<String, String> searchQueryParams) {
		int index = 1;
		for(Object th: thumbnails){
			Thumbnail thumbnail = (Thumbnail) th;
			if(thumbnail.state == Thumbnail.UPLOADED && thumbnail.url != null)
				searchQueryParams.put("image" + index++, thumbnail.url);
		}
	}

	public void setQueryParams(Bundle mQueryParam) {
		int index = 1;
		for(Object th: thumbnails){
			Thumbnail thumbnail = (Thumbnail) th;
			if(thumbnail.state == Thumbnail.UPLOADED && thumbnail.url != null)
				mQueryParam.putString("image" + index++, thumbnail.url);
		}
	}
	
	public void setUploadGalleryView(boolean flag){
		// Redraws only when the flag actually changes.
		if(flag != uploadGalleryView){
			uploadGalleryView = flag;
			invalidate();
		}
	}

	public boolean uploadGalleryView;

	/** Run when the camera item is tapped. */
	public Runnable cameraAction;

	/** Sets the gallery up for picking pictures to upload: at most max, with the camera item. */
	public void initForUploadGallary(int max, Runnable cameraAction) {
		this.cameraAction = cameraAction;
		setMaxThumbnails(max);
		setUploadGalleryView(true);
		setCameraIconFirst(true);
	}

	/** True when no picture is still uploading. */
	public boolean isAllUploaded() {
		synchronized (thumbnails) {
			for (Object th : thumbnails) {
				if (((Thumbnail) th).state == Thumbnail.UPLOADING)
					return false;
			}
		}
		return true;
	}

	/**
	 * Adds a picture: a local file is uploaded (toUpload), a picture already on the server (its url)
	 * is kept as it is. Nothing is added once the maximum is reached.
	 */
	public void addImage(String path, boolean toUpload) {
		if (path == null || (mMaxThumnails >= 0 && getThumbnailCount() >= mMaxThumnails)) {
			return;
		}
		Thumbnail thumbnail = new Thumbnail(path);
		synchronized (thumbnails) {
			thumbnails.add(thumbnail);
		}
		if (toUpload) {
			thumbnail.state = Thumbnail.UPLOADING;
			Uri uri = path.startsWith("content:") || path.startsWith("file:") ? Uri.parse(path) : Uri.fromFile(new File(path));
			uploader.upload(new UploadCallback(thumbnail), new GsonResponseBodyConverter<>(UploadResponseModel.class), uri);
		} else {
			thumbnail.url = path;
			thumbnail.state = Thumbnail.UPLOADED;
		}
		mAdapter.notifyDataSetChanged();
	}

	/** Adds a local picture and uploads it. */
	public void addImage(String path) {
		addImage(path, true);
	}

	/** A small copy of a picture file for its grid cell. */
	public static Bitmap decodeThumbnail(String path) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		BitmapFactory.Options options = new BitmapFactory.Options();
		int largest = Math.max(bounds.outWidth, bounds.outHeight);
		options.inSampleSize = largest > 256 ? Integer.highestOneBit(largest / 256) : 1;
		return BitmapFactory.decodeFile(path, options);
	}

	/** The outcome of one picture's upload: its url, or the failure; the grid is redrawn. */
	public class UploadCallback implements ImageUploader.Callback<UploadResponseModel> {
		public final Thumbnail thumbnail;

		public UploadCallback(Thumbnail thumbnail) {
			this.thumbnail = thumbnail;
		}

		@Override
		public void onUploadSuccess(UploadResponse uploadResponse) {
			Object body = uploadResponse.response != null ? uploadResponse.response.body : null;
			String url = body instanceof UploadResponseModel ? ((UploadResponseModel) body).url : null;
			thumbnail.url = url;
			thumbnail.state = url != null ? Thumbnail.UPLOADED : Thumbnail.FAILED;
		}

		@Override
		public void onUploadFailed(UploadException exception) {
			thumbnail.state = Thumbnail.FAILED;
		}

		@Override
		public void onUploadFinished() {
			post(new Runnable() {
				@Override
				public void run() {
					mAdapter.notifyDataSetChanged();
				}
			});
		}
	}
}
