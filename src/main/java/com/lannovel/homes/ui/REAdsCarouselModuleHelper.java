/*
 * A home page module for a circular banner carousel. onCarouselImagesLoaded keeps only the entries
 * whose first badge line is non-empty and builds a CustomPagerAdapter over them. The adapter
 * inflates one page per entry and loads its image from the image host. It stores a CardFormWatcher
 * that pairs the entry with its page position as the image's tag. A click reads that tag back to
 * log an event that carries a 1-based slot number.
 */
package com.lannovel.homes.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.interfaces.RealEstateHomePageModule;
import com.lannovel.homes.models.RECarouselImagesModel.CarouselImages;
import com.lannovel.homes.requests.REAdsCarouselRequest;
import com.lannovel.ui.widget.CircularPagerAdapter;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import helpers.CardFormWatcher;

public class REAdsCarouselModuleHelper implements REAdsCarouselRequest.CallBack, RealEstateHomePageModule {

    public static final int POSITION = 0;

    static {
        LogUtils.createTag("REAdsCarouselModuleHelper");
    }

    @Override
    public final void onCarouselImagesLoaded(int resultCode, List spoofs) {
        // any result code other than 0 ends in a NullPointerException
        if (resultCode != 0) {
            throw null;
        }

        ArrayList<CarouselImages> list = new ArrayList<>();
        for (Object json : spoofs) {
            CarouselImages spoof = (CarouselImages) json;
            // An entry is kept only when its badge list is non-null and its first line is
            // non-empty.
            if(spoof.getBadgeLines() != null && !TextUtils.isEmpty((CharSequence) spoof.getBadgeLines().get(0)))
                list.add(spoof);
        }

        if (list.size() > 0) {
            new CustomPagerAdapter(list);
            throw null;
        }
        throw null;
    }

    public class CustomPagerAdapter extends CircularPagerAdapter implements View.OnClickListener, LannovelImageView.ImageCallback {

        public final ArrayList<CarouselImages> carouselImagesArrayList;

        public CustomPagerAdapter(ArrayList<CarouselImages> list) {
            // The base class is given the filtered list's size as its item count.
            super(null, list.size());
            this.carouselImagesArrayList = list;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.image_item_re_carousel, container, false);

            LinearLayout badge_wrapper = (LinearLayout) view.findViewById(R.id.badge_wrapper);
            RelativeLayout image_parent = (RelativeLayout) view.findViewById(R.id.image_parent);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.prograss_Bar);
            if(carouselImagesArrayList.get(position).getBadgeLines() != null){
                // The scan stops before the last badge line; with three lines, only indices 0 and
                // 1 are examined.
                for(int i = 0; i < carouselImagesArrayList.get(position).getBadgeLines().size()-1; i++){
                    if(!Utils.isEmptyOrNull((String) carouselImagesArrayList.get(position).getBadgeLines().get(i))){
                        TextView textView = new TextView(null);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        textView.setLayoutParams(layoutParams);
                        Utils.dpToPx(null, 256.0f);
                        throw null;
                    }
                }
            }
            LannovelImageView spoofImageView = (LannovelImageView) view.findViewById(R.id.lannovelImageView);
            // The image URL must be non-null; it is trimmed before the leading-slash check so that
            // whitespace does not affect the join.
            String imageUrl = carouselImagesArrayList.get(position).getImageUrl().trim();
            // The slash check makes "img/a.jpg" and "/img/a.jpg" both end up with exactly one
            // slash after the host. This adapter is passed as the image callback.
            spoofImageView.loadImage(Utils.getExtraSmallImageUrl(imageUrl.startsWith("/") ? "https://img.listings.example" + imageUrl : "https://img.listings.example/" + imageUrl), this);
            // Pairing the entry with its position lets onClick report which slot was tapped.
            spoofImageView.setTagGlideSafe(new CardFormWatcher(carouselImagesArrayList.get(position), position));
            spoofImageView.setOnClickListener(this);

            carouselImagesArrayList.get(position).getImageUrl();

            // The page view itself is returned as the key, which isViewFromObject compares by
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewPager container, int position, Object object) {
            // Removes the same view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public final float getPageWidth() {
            // Each page takes the pager's full width.
            return 1f;
        }

        @Override
        public final void onImageFailed() {
        }

        @Override
        public final void onImageLoaded(Bitmap bitmap, LannovelImageView lannovelImageView) {
        }

        @Override
        public final void onClick(View view) {
            CardFormWatcher tuple = (CardFormWatcher) ((LannovelImageView) view).getTagGlideSafe();
            tuple.image.getProjectId();
            // Slots are numbered from 1, so position 0 logs a label ending in "_slot_1".
            Utils.trackEvent("RE_HP", "BANNER_CLICK", (String) null + "_slot_" + (tuple.position + 1));
            Utils.isNetworkConnected(null);
            throw null;
        }

    }
}
