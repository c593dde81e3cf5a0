package com.lannovel.cars.homepage.homepagewidgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.cars.parknsell.PnsMissCallWidget;
import com.lannovel.homepage.helper.spotlight.SpotlightAdsHelper;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;

import java.util.ArrayList;

import carswidgets.SelectionChangeListener;

/**
 * The views of the used-cars part of the cars home page (popular and recent ads, assured
 * offering, services, experience center, promo and sell banners, the blogs), bound by
 * CNBHomepageWidgetController, with the placeholder of each part and the user's city.
 */
public class UsedCarsHomePageWidgetHelper {

    public FragmentActivity activity;
    public View widgetContainer;
    public long cityId;
    public String userCityName;

    public ArrayList<String> carAttributeKeys;
    public String userLocations;
    public String crossCityIds;
    public Boolean isCarInRange;
    public UsedCarsListingsCallback carListingsCallback;
    /** Handles the taps on the promo banner and on the service items. */
    public SelectionChangeListener widgetListener;
    public SpotlightAdsHelper spotlightAdsHelper;

    public View headerView;
    public View usedCarsSection;
    public View footerView;
    public RecyclerView popularRecycler;
    public RecyclerView recentRecycler;
    public RecyclerView servicesRecycler;
    public RecyclerView adsRecycler;
    public FrameLayout popularFrame;
    public FrameLayout recentFrame;
    public FrameLayout servicesFrame;
    public FrameLayout adsFrame;
    public TextView servicesTitle;
    public View servicesDivider;
    public LinearLayout experienceCenterLayout;
    public TextView experienceCenterTitle;
    public TextView experienceCenterSubtitle;
    public ImageView experienceCenterImage;
    public ImageView experienceCenterIcon;
    public TextView pnsTitle;
    public TextView pnsSubtitle;
    public ImageView pnsImage;
    public View videosSection;
    public View reviewsSection;
    public View launchesSection;
    public View promoSection;
    public View promoBanner;
    public boolean promoEnabled;
    public TextViewRobotoMedium promoTitle;
    public TextView promoSubtitle;
    public TextViewRobotoMedium promoButton;
    public ImageView promoImage;
    public View sellBanner;
    public PnsMissCallWidget missCallWidget;

    public ShimmerFrameLayout headerShimmer;
    public ShimmerFrameLayout popularShimmer;
    public ShimmerFrameLayout shimmerPns;
    public ShimmerFrameLayout recentShimmer;
    public ShimmerFrameLayout videosShimmer;
    public ShimmerFrameLayout reviewsShimmer;
    public ShimmerFrameLayout launchesShimmer;

    /**
     * The placeholder of a part: "headersh" the header, "popsh" popular ads, "pnssh" the assured
     * offering, "persh" recent (personalised) ads, "videosh", "reviewsh", "launchsh" the blogs.
     * Null for any other key.
     */
    public final ShimmerFrameLayout getShimmer(String key) {
        switch (key) {
            case "headersh":
                return headerShimmer;
            case "popsh":
                return popularShimmer;
            case "pnssh":
                return shimmerPns;
            case "persh":
                return recentShimmer;
            case "videosh":
                return videosShimmer;
            case "reviewsh":
                return reviewsShimmer;
            case "launchsh":
                return launchesShimmer;
            default:
                return null;
        }
    }

    public final void showShimmer(String key) {
        ShimmerFrameLayout shimmer = getShimmer(key);
        if (shimmer != null) {
            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmer();
        }
    }

    /** Stops the placeholder (if running) and hides it. */
    public final void hideShimmer(String key) {
        ShimmerFrameLayout shimmer = getShimmer(key);
        if (shimmer != null) {
            if (shimmer.isShimmerStarted()) {
                shimmer.stopShimmer();
            }
            shimmer.setVisibility(View.GONE);
        }
    }
}
