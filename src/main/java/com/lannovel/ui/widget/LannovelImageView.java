package com.lannovel.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lannovel.R;

/**
 * An ImageView that loads its image from a URL (through Glide), showing a placeholder while it
 * loads and an error image when the load fails. Callers set the placeholder and error images
 * through the public fields before loading; the fields that stand for one setting under several
 * names are read in the order they are declared.
 */
public class LannovelImageView extends AppCompatImageView {

    /** Told when a load ends. */
    public interface ImageCallback {
        void onImageFailed();

        void onImageLoaded(Bitmap bitmap, LannovelImageView imageView);
    }

    // placeholder shown while loading (and for an empty URL)
    public int defaultResId;
    public int placeholderResId;
    public int placeholderId;
    public int defaultImageResId;
    public int defaultImageRes;
    public int defaultImageId;
    public Drawable defaultDrawable;
    public Drawable placeholderDrawable;
    public int placeholderColor;

    // shown when the load fails (the placeholder when none is set)
    public int errorResId;
    public int errorImageResId;
    public int errorImageRes;
    public Drawable errorDrawable;

    private String url;

    public LannovelImageView(Context context) {
        super(context);
    }

    public LannovelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LannovelImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LannovelImageView setDefaultResId(int resId) {
        defaultResId = resId;
        return this;
    }

    /** The image shown until (and unless) the loaded one arrives. */
    public void setDefaultImageResId(int resId) {
        setDefaultResId(resId);
    }

    public void setPlaceHolderResId(int resId) {
        placeholderResId = resId;
        setImageDrawable(getPlaceholder());
    }

    public void setDefaultImage(Drawable drawable) {
        defaultDrawable = drawable;
    }

    public void loadImage(String url) {
        loadImage(url, null);
    }

    public void startLoading(String url) {
        loadImage(url, null);
    }

    public void setImageUrl(String url) {
        loadImage(url, null);
    }

    public void setImageUrl(String url, ImageCallback callback) {
        loadImage(url, callback);
    }

    public void loadUrl(String url, ImageCallback callback) {
        loadImage(url, callback);
    }

    public void loadImageUrl(String url, ImageCallback callback) {
        loadImage(url, callback);
    }

    public void loadImageWithCallback(String url, ImageCallback callback) {
        loadImage(url, callback);
    }

    /**
     * Loads url into this view. An empty url shows the placeholder and tells the callback that
     * the load failed.
     */
    public void loadImage(String url, final ImageCallback callback) {
        this.url = url;
        Drawable placeholder = getPlaceholder();
        if (TextUtils.isEmpty(url)) {
            cancelLoad(null);
            setImageDrawable(placeholder);
            if (callback != null) {
                callback.onImageFailed();
            }
            return;
        }
        Drawable error = getErrorDrawable();
        Glide.with(getContext().getApplicationContext())
                .asBitmap()
                .load(url)
                .placeholder(placeholder)
                .error(error != null ? error : placeholder)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onImageFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onImageLoaded(resource, LannovelImageView.this);
                        }
                        return false;
                    }
                })
                .into(this);
    }

    /** Stops a pending load; the view keeps what it shows. */
    public void cancelLoad(ImageCallback callback) {
        url = null;
        Glide.with(getContext().getApplicationContext()).clear(this);
    }

    /** Stops a pending load and shows the placeholder. */
    public void resetImage(ImageCallback callback) {
        cancelLoad(callback);
        setImageDrawable(getPlaceholder());
    }

    public String getImageUrl() {
        return url;
    }

    /** The image loader keeps its own tag on the view, so callers' tags go under a key of their own. */
    public void setTagGlideSafe(Object tag) {
        setTag(R.id.lannovel_image_view_tag, tag);
    }

    public Object getTagGlideSafe() {
        return getTag(R.id.lannovel_image_view_tag);
    }

    private Drawable getPlaceholder() {
        int resId = firstNonZero(defaultResId, placeholderResId, placeholderId, defaultImageResId, defaultImageRes, defaultImageId);
        if (resId != 0) {
            return ContextCompat.getDrawable(getContext(), resId);
        }
        if (defaultDrawable != null) {
            return defaultDrawable;
        }
        if (placeholderDrawable != null) {
            return placeholderDrawable;
        }
        return placeholderColor != 0 ? new ColorDrawable(placeholderColor) : null;
    }

    private Drawable getErrorDrawable() {
        int resId = firstNonZero(errorResId, errorImageResId, errorImageRes);
        if (resId != 0) {
            return ContextCompat.getDrawable(getContext(), resId);
        }
        return errorDrawable;
    }

    private static int firstNonZero(int... values) {
        for (int value : values) {
            if (value != 0) {
                return value;
            }
        }
        return 0;
    }
}
