package com.lannovel.bgs.cars.addinventory;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One photo slot of the add-inventory form: a hint until a photo is picked, then the photo. The
 * picked photo is uploaded at once (uploadTask); getImageURL gives its address on the file server
 * once the upload is done.
 */
public class UploadView extends FrameLayout {

    public final TextView placeholderView;
    public final ImageView imageView;
    /** The picked photo on the device, null when the slot is empty. */
    public String imagePath;
    public AsyncTask uploadTask;
    /** Where the file server keeps the uploaded photo; null until the upload is done. */
    public String uploadedImageUrl;

    public UploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholderView = new TextView(context);
        placeholderView.setGravity(Gravity.CENTER);
        placeholderView.setTextColor(0xFF757575);
        placeholderView.setBackgroundColor(0xFFEEEEEE);
        addView(placeholderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setVisibility(GONE);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The hint shown while the slot is empty. */
    public void setText(String text) {
        placeholderView.setText(text);
    }

    /** The uploaded photo's address, "" for an empty slot or an upload not done. */
    public String getImageURL() {
        return uploadedImageUrl == null ? "" : uploadedImageUrl;
    }
}
