/*
 * Feeds a pager with one image page per carousel entry. instantiateItem inflates a page, loads the
 * entry's image from a URL built from its path, tags the image view with the entry and its
 * position, and adds the page to the container; destroyItem removes that page again. A click on an
 * image passes its tag to clickHelper. images, inflater and clickHelper are public fields that the
 * caller fills in before the pager asks for pages or the user taps.
 */
package com.lannovel.homes.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.RECarouselImagesModel;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;

/**
 * Adapter for carousel module
 */
public class RECarouselModuleAdapter extends PagerAdapter implements View.OnClickListener, LannovelImageView.ImageCallback {
    private static final String TAG = LogUtils.makeLogTag("RECarouselModuleAdapter");

    public ArrayList<RECarouselImagesModel.CarouselImages> images;
    public LayoutInflater inflater;

    public RECarouselClickHelper clickHelper;

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages until images is set.
        if(images != null) {
            return images.size();
        }
        return 0;
    }
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == ((FrameLayout) arg1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.re_layout_carousel_item, container, false);

        LannovelImageView imageView = (LannovelImageView) itemView
                .findViewById(R.id.carousel_item_imageview);
        // The trimmed path is joined to the fixed image host with exactly one slash between them:
        // "/a.jpg" is appended as is and "a.jpg" gets a slash first. The result goes through
        // Utils.getExtraSmallImageUrl, and this adapter is the load callback.
        String imageURL = (images.get(position)).getImageUrl().trim();
        imageView.loadImage(Utils.getExtraSmallImageUrl(imageURL.startsWith("/") ? "https://images.example" + imageURL : "https://images.example/" + imageURL), this);
        imageView.setTagGlideSafe(new ClickValues(images.get(position), position));
        imageView.setOnClickListener(this);

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void onClick(View v) {
        // Reads back the ClickValues stored through setTagGlideSafe in instantiateItem, so
        // clickHelper must be assigned before any page can be tapped.
        ClickValues clickValues = (ClickValues) ((LannovelImageView)v).getTagGlideSafe();
        clickHelper.onCarouselClick(clickValues);
    }

    @Override
    public void onImageFailed() {

    }

    @Override
    public void onImageLoaded(Bitmap bitmap, LannovelImageView lannovelImageView) {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
