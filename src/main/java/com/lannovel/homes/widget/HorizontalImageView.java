package com.lannovel.homes.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A row of image thumbnails that scrolls sideways. The full images, grouped by page name (e.g.
 * "Floor plans"), are kept with it for the gallery.
 */
public class HorizontalImageView extends HorizontalScrollView {

    public final LinearLayout row;
    public LinkedHashMap<String, ArrayList<String>> interactionPageImages = new LinkedHashMap<>();

    public HorizontalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setImages(List<String> imageUrls) {
        row.removeAllViews();
        int size = (int) (getResources().getDisplayMetrics().density * 96);
        int margin = (int) (getResources().getDisplayMetrics().density * 4);
        for (String url : imageUrls) {
            LannovelImageView image = new LannovelImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            row.addView(image, params);
            image.loadImage(url, null);
        }
    }

    public void setInteractionPageImages(LinkedHashMap pages) {
        interactionPageImages = pages;
    }
}
