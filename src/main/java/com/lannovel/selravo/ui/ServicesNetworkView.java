/*
 * Stacks two children in a RelativeLayout: a centered placeholder, sized from styled attributes
 * with 50 px defaults, and a full-size center-cropped image view added after it, so the image view
 * draws on top. Callers reach both through the getters.
 */
package com.lannovel.selravo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.ui.widget.LannovelImageView;

public class ServicesNetworkView extends RelativeLayout {
    /**
     * Centered placeholder, added beneath the full-size image view.
     */
    public final ImageView placeholderView;

    public final LannovelImageView imageView;

    public ServicesNetworkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ServicesNetworkView);
        // Index 1 of the styleable array gives the width and index 0 the height, each 50 px when
        // the attribute is absent. The int cast below truncates, so 50.7 becomes 50.
        float iconWidth = a.getDimension(1, 50);
        float iconHeight = a.getDimension(0, 50);
        a.recycle();

        placeholderView = new ImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) iconWidth, (int) iconHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);


        placeholderView.setLayoutParams(params);
        addView(placeholderView);

        // Added second, so it covers the placeholder while filling the whole layout.
        imageView = new LannovelImageView(getContext(), null);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams networkImageViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(networkImageViewParams);
        addView(imageView);

    }


    public ImageView getDefaultPlaceHolderView() {
        return placeholderView;
    }

    public LannovelImageView getLannovelImageView() {
        return imageView;
    }
}
