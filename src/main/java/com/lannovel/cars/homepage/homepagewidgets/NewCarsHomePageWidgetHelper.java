package com.lannovel.cars.homepage.homepagewidgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The views of the new-cars part of the cars home page (offers banner, popular makes carousel,
 * popular comparisons, upcoming cars, and the videos, reviews and launches blogs), bound by
 * CNBHomepageWidgetController, with the placeholder of each part.
 */
public class NewCarsHomePageWidgetHelper {

    public FragmentActivity activity;
    public View widgetContainer;
    public View headerView;
    public View newCarsSection;
    public View carsListSection;
    public LinearLayout carouselContainer;
    public RecyclerView carouselRecycler;
    public RecyclerView carsListRecycler;
    public FrameLayout carsListFrame;
    public FrameLayout carouselFrame;
    public View videosSection;
    public View reviewsSection;
    public View launchesSection;
    public View offerBanner;

    public ShimmerFrameLayout bannerShimmer;
    public ShimmerFrameLayout carouselShimmer;
    public ShimmerFrameLayout shimmerCompare;
    public ShimmerFrameLayout carsListShimmer;
    public ShimmerFrameLayout videosShimmer;
    public ShimmerFrameLayout reviewsShimmer;
    public ShimmerFrameLayout launchesShimmer;

    /**
     * The placeholder of a part: "offerssh" offers, "carouselsh" makes, "comparesh" comparisons,
     * "carslistsh" upcoming cars, "videosh", "reviewsh", "launchsh" the blogs. Null for any other
     * key.
     */
    public final ShimmerFrameLayout getShimmer(String key) {
        switch (key) {
            case "offerssh":
                return bannerShimmer;
            case "carouselsh":
                return carouselShimmer;
            case "comparesh":
                return shimmerCompare;
            case "carslistsh":
                return carsListShimmer;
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
