/*
 * Runs the home page hero carousel. The constructor finds the pager, shimmer placeholder and hero
 * container, and makes a HeroModuleScrollHelper the pager's touch listener, paired with a
 * main-looper handler. onViewCreated shows the shimmer and starts a HeroCarouselRequest, which
 * answers through onAdsLoaded or onLoadFailed. onAdsLoaded installs a CustomPagerAdapter, swaps
 * the shimmer for the hero view and schedules the first automatic page change. The lifecycle
 * methods share the scroll helper's active flag and handler: pause and destroy drop pending 101
 * messages, resume queues one, and refresh cancels the running request before starting over.
 */
package com.lannovel.homepage.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.R;
import com.lannovel.monetize.externalads.HeroCarouselRequest;
import com.lannovel.old.models.MarketingSlotsModel;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.widget.CircularPagerAdapter;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.List;

import handlers.ActivityMessageHandler;

public class HeroModuleHelper implements HomePageModule, HeroCarouselRequest.CallBack {
    public final Context context;
    public final ViewPager viewPager;
    public final ShimmerFrameLayout shimmerLayout;
    public final View heroView;
    public final HeroModuleScrollHelper scrollHelper;

    /**
     * Null until the first onViewCredated call and replaced on every refresh, which is why
     * onRefresh and onDestroy check it before cancelling.
     */
    public HeroCarouselRequest carouselRequest;

    public HeroModuleHelper(Context context, View rootView) {
        this.context = context;
        heroView = rootView.findViewById(R.id.home_hero_module_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.hero_ads_pager);
        shimmerLayout = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmerLayout);

        // Turning off padding clipping lets pages draw into the pager's padding, so with the 0.75
        // page width below the neighbouring cards show at the sides.
        viewPager.setClipToPadding(false);
        scrollHelper = new HeroModuleScrollHelper();
        // Auto-scroll starts enabled. The touch listener and onPause clear this flag, and onResume
        // and a finger release set it again.
        scrollHelper.active = true;
        scrollHelper.scrollHandler = new ActivityMessageHandler(scrollHelper, Looper.getMainLooper(), 7);
        scrollHelper.pager = viewPager;
        // Every touch on the pager goes first to the scroll helper, so dragging suspends automatic
        // paging; the helper returns false, so the swipe still reaches the pager.
        viewPager.setOnTouchListener(scrollHelper);
    }

    @Override
    public void onViewCreated() {
        carouselRequest = new HeroCarouselRequest(this);

        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        // The city id and screen density go into the request, and the result comes back to this
        // object through its CallBack methods.
        carouselRequest.fetchMarketingSlots(UserUtils.getCityId(), context.getResources().getDisplayMetrics().density, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRefresh(long sessionId) {
        // Cancels any request still in flight before onViewCreated below replaces carouselRequest
        // with a new one.
        if (carouselRequest != null && carouselRequest.request != null) {
            carouselRequest.request.cancel();
        }

        // The hero stays hidden while reloading, with only the shimmer showing, until onAdsLoaded
        // makes it visible again.
        heroView.setVisibility(View.GONE);

        onViewCreated();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {}

    @Override
    public void onPause() {
        // Clearing the flag and the pending message stops paging while the screen is not in the
        // foreground.
        scrollHelper.active = false;
        if (scrollHelper.scrollHandler != null) {
            scrollHelper.scrollHandler.removeMessages(101);
        }
    }

    @Override
    public void onResume() {
        scrollHelper.active = true;
        if (scrollHelper.scrollHandler != null) {
            // Resuming always waits 1000 ms before the next page change, whatever nextScrollTime
            // holds. After onDestroy the handler is null, so this does nothing.
            scrollHelper.scrollHandler.sendEmptyMessageDelayed(101, 1000);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (carouselRequest != null && carouselRequest.request != null) {
            carouselRequest.request.cancel();
        }

        scrollHelper.active = false;
        // Detaching the listener and nulling pager and handler leaves the scroll helper holding no
        // views or handler after destroy.
        scrollHelper.pager.setOnTouchListener(null);
        scrollHelper.pager = null;
        if (scrollHelper.scrollHandler != null) {
            scrollHelper.scrollHandler.removeMessages(101);
            scrollHelper.scrollHandler = null;
        }

        if (shimmerLayout.isShimmerStarted()) {
            shimmerLayout.stopShimmer();
        }
    }

    @Override
    public void onAdsLoaded(int ctaAdditionalHeight, final List adsList) {
        final CustomPagerAdapter adapter = new CustomPagerAdapter(context, adsList, viewPager);
        viewPager.setAdapter(adapter);
        // The adapter opens at CircularPagerAdapter.basePage (the first real page) rather than at 0.
        adapter.viewPager.setCurrentItem(CircularPagerAdapter.basePage);
        // Adds a 10 dp gap between adjacent pages.
        viewPager.setPageMargin(UserUtils.dpToPx(10));

        if (shimmerLayout.isShimmerStarted()) {
            shimmerLayout.stopShimmer();
        }
        shimmerLayout.setVisibility(View.GONE);

        heroView.setVisibility(View.VISIBLE);

        // Only the first ad's scroll time sets the initial delay, and the cast assumes the list
        // holds MarketingAd items.
        long scrollTime = ((MarketingSlotsModel.MarketingAd) adsList.get(0)).getScrolltime();
        // Delay the next automatic page change by the ad's scroll time (in seconds)
        long delay = scrollTime * 1000L;
        // Stored on the uptime clock so the touch handler can compare it with
        // SystemClock.uptimeMillis(). Example: a scroll time of 5 gives a delay of 5000 ms and
        // nextScrollTime = now + 5000.
        scrollHelper.nextScrollTime = SystemClock.uptimeMillis() + delay;
        if (scrollHelper.scrollHandler != null) {
            // Dropping any message already queued, for example by onResume, keeps a single pending
            // page change.
            scrollHelper.scrollHandler.removeMessages(101);
            scrollHelper.scrollHandler.sendEmptyMessageDelayed(101, delay);
        }

        adapter.pageChangeListener = new RoleListener(this, adsList);
    }

    @Override
    public void onLoadFailed() {
        // heroView is left as it is here, so after an onRefresh that hid it, the carousel stays
        // hidden when the load fails.
        shimmerLayout.setVisibility(View.GONE);
        if (shimmerLayout.isShimmerStarted()) {
            shimmerLayout.stopShimmer();
        }
    }

    /**
     * The page count passed to the circular base class is the number of ads.
     */
    public class CustomPagerAdapter extends CircularPagerAdapter {
        public final Context context;
        public final List ads;

        public CustomPagerAdapter(Context context, final List adsList, ViewPager pager) {
            super(pager, adsList.size());
            this.context = context;
            this.ads = adsList;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // createPage returns the inflated view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public float getPageWidth() {
            // Each page takes 75% of the pager width, leaving room for the next card to peek in.
            return 0.75f;
        }

        @Override
        public Object createPage(ViewGroup container, int position) {
            Context context = this.context;
            View view = LayoutInflater.from(context).inflate(R.layout.hero_list_item, container, false);
            final LannovelImageView imageView = (LannovelImageView) view.findViewById(R.id.item_image);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.card);
            relativeLayout.setBackground(context.getResources().getDrawable(R.drawable.cat_item_bg));
            imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cat_item_bg));
            // Clipping to the outline trims the image to the shape of the cat_item_bg background
            // set just above.
            imageView.setClipToOutline(true);
            imageView.placeholderResId = R.drawable.ad_placeholder;
            // position is used directly as an index into ads, and the load callback receives this
            // adapter and that same position.
            imageView.loadImageWithCallback(((MarketingSlotsModel.MarketingAd) ads.get(position)).getImage(),
                    new RolesLoadCallback(this, position));

            // The page has to be added to the container before it is returned, because ViewPager
            // does not add it itself.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewPager container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
