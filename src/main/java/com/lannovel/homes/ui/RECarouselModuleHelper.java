/*
 * Runs the home-page carousel of the signed-in user's ads. loadAds shows the poster name and
 * starts an REAdsCarouselRequest for the user id, which reports back through
 * onCarouselImagesLoaded. That callback keeps only the items with a non-empty first badge line,
 * fills an image pager and a details pager from the same filtered list, and links them with
 * page-change listeners. freshLoad disposes a pending request and resume starts a new load. A
 * non-zero status, an empty filtered list or a missing network hides the whole card.
 */
package com.lannovel.homes.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.homes.adapters.RECarouselClickHelper;
import com.lannovel.homes.adapters.RECarouselModuleAdapter;
import com.lannovel.homes.adapters.RECarouselModuleDetailsAdapter;
import com.lannovel.homes.interfaces.RealEstateHomePageModule;
import com.lannovel.homes.models.RECarouselImagesModel;
import com.lannovel.homes.requests.REAdsCarouselRequest;
import com.lannovel.old.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import pagers.AnimationEndListener;
import pagers.EmptyButtonListener;

public class RECarouselModuleHelper implements REAdsCarouselRequest.CallBack, RealEstateHomePageModule {

    /**
     * The view fields are looked up once in the constructor, so rootView must contain every id
     * used there.
     */
    public FragmentActivity activity;
    public View rootView;
    public REAdsCarouselRequest carouselRequest;
    public long userId;
    public FrameLayout contentLayout;
    public TextView userNameView;
    public ViewPager detailsPager;
    public ViewPager imagePager;
    public CardView carouselCard;
    public ProgressBar progressBar;
    /**
     * Kept so that the listeners added by an earlier load can be removed before new ones are
     * attached, which stops them piling up when ads load again.
     */
    private ViewPager.OnPageChangeListener imagePageListener;
    private ViewPager.OnPageChangeListener detailsPageListener;

    public RECarouselModuleHelper(View rootView, FragmentActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
        carouselCard = rootView.findViewById(R.id.re_carousel_card);
        contentLayout = rootView.findViewById(R.id.re_carousel_content);
        userNameView = rootView.findViewById(R.id.re_carousel_user_name);
        detailsPager = rootView.findViewById(R.id.re_carousel_details_pager);
        imagePager = rootView.findViewById(R.id.re_carousel_image_pager);
        progressBar = rootView.findViewById(R.id.re_carousel_progress);
    }

    /**
     * Drops the carousel request while the page is paused; resume loads the ads again.
     */
    public final void freshLoad() {
        if (carouselRequest != null) {
            carouselRequest.dispose();
            carouselRequest = null;
        }
    }

    public final void resume() {
        loadAds();
    }

    public final void loadAds() {
        Context mContext = activity;
        if (UserUtils.isNetworkAvailable(mContext)) {
            // Falls back to 0 when no numeric user id is available.
            userId = UserUtils.getNumericUserId() != null ? UserUtils.getNumericUserId() : 0;
            String userName = UserUtils.getUserName();
            if (!TextUtils.isEmpty(userName)) {
                // Shows the postedby string, a space and the name; with no user name the line is
                // hidden.
                userNameView.setText(mContext.getString(R.string.postedby) + " " + userName);
                userNameView.setVisibility(View.VISIBLE);
            } else {
                userNameView.setVisibility(View.GONE);
            }
            carouselRequest = new REAdsCarouselRequest(this);
            carouselRequest.execute(userId);
        } else {
            carouselCard.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCarouselImagesLoaded(int status, List carouselImagesList) {
        // Only status 0 is treated as success; any other value hides the card.
        if (status == 0) {

            ArrayList<RECarouselImagesModel.CarouselImages> filteredCarouselImagesList = new ArrayList<>();
            for (RECarouselImagesModel.CarouselImages carouselImages : (List<RECarouselImagesModel.CarouselImages>) carouselImagesList) {
                // Reads entry 0 of any non-null badge list, so only items whose first badge line
                // has text survive.
                if (carouselImages.getBadgeLines() != null && !TextUtils.isEmpty(carouselImages.getBadgeLines().get(0))) {
                    filteredCarouselImagesList.add(carouselImages);
                }
            }

            if (filteredCarouselImagesList.size() > 0) {
                // Both adapters receive the same filtered list, so page i of the image pager and
                // page i of the details pager describe the same ad.
                RECarouselModuleAdapter adapter = new RECarouselModuleAdapter();
                adapter.clickHelper = null;
                final FragmentActivity mContext = activity;
                adapter.images = filteredCarouselImagesList;
                adapter.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String userName = UserUtils.getUserName();
                adapter.clickHelper = new RECarouselClickHelper(mContext, userName);
                imagePager.setAdapter(adapter);

                //detailsPager
                RECarouselModuleDetailsAdapter adapter1 = new RECarouselModuleDetailsAdapter();
                adapter1.clickHelper = null;
                adapter1.images = filteredCarouselImagesList;
                adapter1.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String userNme = UserUtils.getUserName();
                adapter1.clickHelper = new RECarouselClickHelper(mContext, userNme);
                detailsPager.setAdapter(adapter1);
                // 20 pixels of margin separate neighbouring detail pages.
                detailsPager.setPageMargin(20);
                carouselCard.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);

                // Removes the previous pair of listeners first; on the first load the stored
                // references are still null.
                imagePager.removeOnPageChangeListener(imagePageListener);
                detailsPager.removeOnPageChangeListener(detailsPageListener);
                // Each new listener is constructed with both pagers.
                imagePageListener = new AnimationEndListener(detailsPager, imagePager);
                detailsPageListener = new EmptyButtonListener(detailsPager, imagePager);
                imagePager.addOnPageChangeListener(imagePageListener);
                detailsPager.addOnPageChangeListener(detailsPageListener);

            } else {
                carouselCard.setVisibility(View.GONE);
            }

        } else {
            carouselCard.setVisibility(View.GONE);
        }
    }
}
