/*
 * Drives the promo banner carousel on the real estate home page. loadBanners asks for the current
 * city's banners, and the request calls back into showBanners, which installs a circular pager
 * adapter, starts auto-scrolling and rebuilds one dot per banner. The request, the scroller and
 * the dot list are state shared between these calls, and resumeAutoScroll does nothing until
 * showBanners has set an adapter. Each page shows one banner image whose tag carries its data, and
 * tapping it opens the banner's target link when the device is online.
 */
package com.lannovel.homes.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.interfaces.RealEstateHomePageModule;
import com.lannovel.homes.models.REPromoBannerAdsModel;
import com.lannovel.homes.requests.REPromoBannerAdsRequest;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.widget.CircularPagerAdapter;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.userv2.login.AutoScrollHelper;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import shared.JobsHomeViews;
import shared.TagHolder;

public class REPromoAdsModuleHelper implements REPromoBannerAdsRequest.CallBack, RealEstateHomePageModule {
    /**
     * Index of the dot selected when banners first appear, so the first dot lights up.
     */
    public static final int initialIndex = 0;
    /**
     * RadioButtons for the dots, in the same order as the banners; rebuilt on each successful
     * load.
     */
    public ArrayList dotButtons;
    public View view;
    /**
     * Both are set by showBanners: pageCount to the banner count and selectedIndex to the
     * highlighted dot.
     */
    public int pageCount, selectedIndex;
    public AutoScrollHelper autoScrollHelper;
    public ViewPager viewPager;
    public FragmentActivity activity;
    public RadioGroup dotGroup;
    public REPromoBannerAdsRequest bannerRequest;
    /**
     * Horizontal padding for each dot, 4dp converted to pixels once here.
     */
    public int dotPadding;
    public ProgressBar progressBar;

    static {
        LogUtils.makeLogTag("REPromoAdsModuleHelper");
    }

    public REPromoAdsModuleHelper(View view, FragmentActivity activity) {
        this.view = view;
        this.activity = activity;
        viewPager = view.findViewById(R.id.re_promo_pager);
        dotGroup = view.findViewById(R.id.re_promo_dots);
        progressBar = view.findViewById(R.id.re_promo_progress);
        dotButtons = new ArrayList();
        dotPadding = UserUtils.dpToPx(4);
        // The scroller is bound to this pager for the helper's whole life, and every start and
        // stop goes through it.
        autoScrollHelper = new AutoScrollHelper(viewPager);
    }

    public final void stopAutoScroll() {
        autoScrollHelper.stopAutoScroll();
    }

    /**
     * Same effect as stopAutoScroll; resumeAutoScroll restarts it only if banners were shown.
     */
    public final void pauseAutoScroll() {
        autoScrollHelper.stopAutoScroll();
    }

    /**
     * Scrolling goes on only when banners are shown.
     */
    public final void resumeAutoScroll() {
        if (viewPager.getAdapter() != null) {
            autoScrollHelper.start();
        }
    }

    /**
     * Stops a load in flight while the page is paused.
     */
    public final void freshLoad() {
        if (bannerRequest != null && bannerRequest.request != null) {
            bannerRequest.request.cancel();
        }
    }

    public void loadBanners() {
        // Offline, no request is made and the spinner is hidden so it does not stay up.
        if (UserUtils.isNetworkConnected(activity)) {
            bannerRequest = new REPromoBannerAdsRequest();
            // The callback is set before fetching so the result reaches showBanners.
            bannerRequest.callback = this;

            long cityId = UserUtils.getCityId();
            UserUtils.getAreaDetail();
            // The area passed to the request is always null here.
            String area = null;
            progressBar.setVisibility(View.VISIBLE);
            // Banners can only be requested for a known city
            if (cityId != 0) {
                bannerRequest.fetchBannerAds(cityId, area);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBanners(int code, List allBanners) {
        // Only code 0 shows banners; any other code just hides the spinner and leaves the pager as
        // it was.
        if (code == 0) {
            CircularPagerAdapter adapter = new CustomPagerAdapter(activity, allBanners, viewPager);
            viewPager.setAdapter(adapter);
            ((CustomPagerAdapter) adapter).viewPager.setCurrentItem(CircularPagerAdapter.basePage);
            viewPager.setPageMargin(UserUtils.dpToPx(10));
            progressBar.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            // Scrolling starts only now that the pager has an adapter, matching the check in
            // resumeAutoScroll.
            autoScrollHelper.start();
            int pageCount = allBanners.size();
            // Old dots are cleared first so a repeated callback does not stack a second set; for 3
            // banners the group ends with 3 dots, the first in the selected drawable.
            dotButtons.clear();
            dotGroup.removeAllViews();
            RadioButton dotButton;
            this.pageCount = pageCount;
            if (pageCount >= 1) {
                for (int i = 0; i < pageCount; i++) {
                    dotButton = new RadioButton(activity);
                    dotButton.setPadding(dotPadding, 0, dotPadding, 0);
                    dotButton.setButtonDrawable(R.drawable.dot_blue_normal);
                    dotGroup.addView(dotButton);
                    dotButtons.add(dotButton);
                }

                if (pageCount != 0) {
                    dotButton = (RadioButton) dotButtons.get(initialIndex);
                    dotButton.setButtonDrawable(R.drawable.dot_blue_selected);
                    selectedIndex = initialIndex;
                }
            }

            ((CustomPagerAdapter) adapter).pageChangeListener = new JobsHomeViews(this);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Circular pager adapter whose pages each show one banner from the list, with the page count
     * given to the base class as the banner count.
     */
    public class CustomPagerAdapter extends CircularPagerAdapter implements View.OnClickListener, LannovelImageView.ImageCallback {
        public final List banner;
        public final FragmentActivity activity;

        public CustomPagerAdapter(FragmentActivity activity, List banner, ViewPager viewPager) {
            super(viewPager, banner.size());
            this.banner = banner;
            this.activity = activity;
        }

        @Override
        public void destroyItem(ViewPager container, int position, Object object) {
            // Removes the view that createPage added to the container.
            container.removeView((View) object);
        }

        @Override
        public float getPageWidth() {
            // The same fixed 0.95 for every page, whatever its position.
            return 0.95f;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // createPage returns the inflated view itself, so identity is the right match.
            return arg0 == arg1;
        }

        @Override
        public Object createPage(ViewGroup container, int position) {
            View pager_items_basead = LayoutInflater.from(activity).inflate(R.layout.pager_items_basead, container, false);

            LannovelImageView image = pager_items_basead.findViewById(R.id.popular_ad_image);
            image.loadImage(((REPromoBannerAdsModel.Datum) banner.get(position)).getBannerImage(), this);
            TagHolder tagHolder = new TagHolder();
            tagHolder.item = (REPromoBannerAdsModel.Datum) banner.get(position);
            // The tag carries the banner data to onClick, which reads it back from the tapped
            // image.
            image.setTagGlideSafe(tagHolder);
            image.setOnClickListener(this);

            container.addView(pager_items_basead);
            return pager_items_basead;
        }

        @Override
        public void onClick(View v) {
            LannovelImageView image = (LannovelImageView) v;
            // Relies on the tag set in createPage; every image given this listener has one.
            Object object = ((TagHolder) image.getTagGlideSafe()).item;

            if (Utils.isNetworkConnected(activity)) {
                REPromoBannerAdsModel.Datum banner = (REPromoBannerAdsModel.Datum) object;
                // The target link is handed to whatever app handles ACTION_VIEW for that URI.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getTargetLink())));
            } else {
                Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onImageLoaded(Bitmap bitmap, LannovelImageView imageView) {
        }

        @Override
        public void onImageFailed() {
        }
    }
}
