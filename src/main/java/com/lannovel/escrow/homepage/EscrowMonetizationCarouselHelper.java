/*
 * Runs a category banner with an auto-scrolling ad carousel on a home page. The constructor only
 * finds the header views, pager and indicator under a supplied root view. onViewCreated styles the
 * header for the category id and starts a HeroCarouselRequest with this helper as its CallBack.
 * onAdsLoaded then attaches a page adapter and starts scrolling when two or more ads arrive, while
 * onLoadFailed clears the pager. The pause and resume hooks toggle the auto-scroll flag, and
 * onDestroy cancels the request and stops scrolling; carouselRequest is only set in onViewCreated,
 * so cancelling depends on that call having run.
 */
package com.lannovel.escrow.homepage;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.homepage.helper.HomePageModule;
import com.lannovel.monetize.externalads.HeroCarouselRequest;
import com.lannovel.old.models.MarketingSlotsModel;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.widget.LannovelImageView;
import com.lannovel.userv2.login.AutoScrollHelper;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class EscrowMonetizationCarouselHelper implements HeroCarouselRequest.CallBack, HomePageModule {
    /**
     * Null until onViewCreated creates it; onDestroy checks for null before cancelling.
     */
    public HeroCarouselRequest carouselRequest;
    public final String categoryId;
    /**
     * Wraps viewPager; startAutoScroll is called only when more than one ad loads.
     */
    public final AutoScrollHelper autoScroller;
    public final ImageView backgroundView;
    public final CircleIndicator indicator;
    public final ImageView iconView;
    public final TextView titleView;
    public final FragmentActivity activity;
    public final View rootView;
    /**
     * Made visible only in onAdsLoaded, once ads have arrived.
     */
    public final RelativeLayout container;
    public final ViewPager viewPager;

    /**
     * Builds one page per ad in items, each an inflated layout whose image is loaded from the ad's
     * image value.
     */
    public class CustomPagerAdapter extends PagerAdapter {
        public final FragmentActivity activity;
        /**
         * Raw list whose elements are cast to MarketingSlotsModel.MarketingAd when a page is
         * built, so any other element type fails with a ClassCastException.
         */
        public final List items;

        public CustomPagerAdapter(FragmentActivity fragmentActivity, List list) {
            this.activity = fragmentActivity;
            this.items = list;
        }

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            // Inflated without a parent and then added to the pager by hand; the returned view
            // doubles as the page key checked in isViewFromObject.
            View inflate = LayoutInflater.from(this.activity).inflate(2131493618, (ViewGroup) null);
            LannovelImageView lannovelImageView = (LannovelImageView) inflate.findViewById(R.id.content_image);
            lannovelImageView.defaultResId = 2131231888;
            lannovelImageView.loadImage(((MarketingSlotsModel.MarketingAd) this.items.get(i)).getImage(), new AdImageLoadCallback(this, i));
            viewGroup.addView(inflate);
            return inflate;
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough to match a page to its view.
            return view == obj;
        }

        @Override
        public final void destroyItem(ViewGroup viewPager, int i, Object obj) {
            // The cast requires every page layout's root to be a RelativeLayout; any other root
            // type throws here.
            viewPager.removeView((RelativeLayout) obj);
        }
    }

    /**
     * Only looks up views and creates the scroll helper; nothing is fetched until onViewCreated.
     * categoryId chooses the header styling and is sent with the slot request.
     */
    public EscrowMonetizationCarouselHelper(View view, FragmentActivity fragmentActivity, String str) {
        this.rootView = view.findViewById(R.id.escrow_container);
        this.activity = fragmentActivity;
        this.viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        this.autoScroller = new AutoScrollHelper(this.viewPager);
        this.categoryId = str;
        this.container = (RelativeLayout) view.findViewById(R.id.monetization_carousel_container);
        this.indicator = (CircleIndicator) view.findViewById(R.id.indicator_default);
        this.backgroundView = (ImageView) view.findViewById(R.id.background);
        this.iconView = (ImageView) view.findViewById(R.id.category_icon);
        this.titleView = (TextView) view.findViewById(R.id.category_name);
    }

    @Override
    public final void onActivityResult(int i, int i10, Intent intent) {
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    }

    @Override
    public final void onDestroy() {
        HeroCarouselRequest heroCarouselRequest = this.carouselRequest;
        // Cancels only if a request was started and its inner request exists; if onViewCreated
        // never ran, only auto-scroll is stopped.
        if (!(heroCarouselRequest == null || heroCarouselRequest.request == null)) {
            heroCarouselRequest.request.cancel();
        }
        this.autoScroller.stopAutoScroll();
    }

    @Override
    public final void onLoadFailed() {
        // Dropping the adapter clears any pages.
        this.viewPager.setAdapter(null);
        // The indicator is hidden as well, while the container's visibility is left as it was.
        this.indicator.setVisibility(View.GONE);
    }

    @Override
    public final void onPause() {
        // Only clears the flag, without calling stopAutoScroll, so onResume can turn scrolling
        // back on by setting it true.
        this.autoScroller.autoScrollEnabled = false;
    }

    @Override
    public final void onRefresh(long j) {
    }

    @Override
    public final void onResume() {
        this.autoScroller.autoScrollEnabled = true;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onViewCreated() {
        String str = this.categoryId;
        // getClass() throws NullPointerException on a null categoryId, so a null id fails here
        // before any view is touched.
        str.getClass();
        FragmentActivity fragmentActivity = this.activity;
        TextView textView = this.titleView;
        ImageView imageView = this.iconView;
        View view = this.backgroundView;
        // 65535 matches no case in the second switch, so an unrecognised id leaves the header as
        // inflated.
        char c10 = 65535;
        // Two-step string switch: the hash picks a candidate and equals confirms it. For example,
        // "40" hashes to 52 * 31 + 48 = 1660 and "269" to 49781.
        switch (str.hashCode()) {
            case 1660:
                if (str.equals("40")) {
                    c10 = 0;
                    break;
                }
                break;
            case 1697:
                if (str.equals("56")) {
                    c10 = 1;
                    break;
                }
                break;
            case 49717:
                if (str.equals("247")) {
                    c10 = 2;
                    break;
                }
                break;
            case 49781:
                if (str.equals("269")) {
                    c10 = 3;
                    break;
                }
                break;
        }
        switch (c10) {
            case 0:
                view.setBackground(ContextCompat.getDrawable(fragmentActivity, 2131231905));
                // The icon view may be missing from the layout, so it is null-checked; the
                // background and title views are used without a check.
                if (imageView != null) {
                    imageView.setImageResource(2131231612);
                }
                textView.setText(fragmentActivity.getString(2131756764));
                break;
            case 1:
                view.setBackground(ContextCompat.getDrawable(fragmentActivity, 2131230896));
                if (imageView != null) {
                    imageView.setImageResource(2131231557);
                }
                textView.setText(fragmentActivity.getString(2131756402));
                break;
            case 2:
                view.setBackground(ContextCompat.getDrawable(fragmentActivity, 2131231897));
                if (imageView != null) {
                    imageView.setImageResource(2131231530);
                }
                textView.setText(fragmentActivity.getString(2131756137));
                break;
            case 3:
                view.setBackground(ContextCompat.getDrawable(fragmentActivity, 2131231909));
                if (imageView != null) {
                    imageView.setImageResource(2131231657);
                }
                textView.setText(fragmentActivity.getString(2131756906));
                break;
        }
        // Stored so onDestroy can cancel it; this helper is the CallBack whose onAdsLoaded or
        // onLoadFailed receives the outcome.
        this.carouselRequest = new HeroCarouselRequest(this);
        // Slots are requested for the user's city and the screen density, using the same category
        // id that chose the header.
        this.carouselRequest.fetchMarketingSlots(UserUtils.getUserCityId(), fragmentActivity.getResources().getDisplayMetrics().density, str);
    }

    @Override
    public final void onAdsLoaded(int i, List list) {
        // The container is shown before the new adapter is attached.
        Utils.setViewVisibility(this.container, View.VISIBLE);
        // A new adapter replaces any previous one, so a repeated load rebuilds every page from the
        // new list.
        this.viewPager.setAdapter(new CustomPagerAdapter(this.activity, list));
        int size = list.size();
        CircleIndicator circleIndicator = this.indicator;
        // With zero or one ad there is nothing to rotate, so the indicator is hidden and
        // auto-scroll never starts. With three ads, for example, the indicator is bound to the
        // pager and scrolling begins.
        if (size > 1) {
            circleIndicator.setViewPager(this.viewPager);
            this.autoScroller.startAutoScroll();
        } else {
            circleIndicator.setVisibility(View.GONE);
        }
    }
}
