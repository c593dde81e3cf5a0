package com.lannovel.cars;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a loaded bitmap into its image view and shows it as the left icon of a text view.
 */
public class ImageViewTextTarget extends BitmapImageViewTarget {

    public final TextView textView;

    public ImageViewTextTarget(ImageView imageView, TextView textView) {
        super(imageView);
        this.textView = textView;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        super.onResourceReady(resource, transition);
        BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), resource);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
