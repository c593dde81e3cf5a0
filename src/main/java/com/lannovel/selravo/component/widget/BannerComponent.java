/*
 * Shows a paged banner carousel with a dot indicator that auto-advances when it holds more than
 * one banner. bindItems hides the widget for no items; otherwise it installs a new
 * OfferBannerCarouselAdapter with the click listener, resets to the first page and starts an
 * AutoScrollHelper at autoScrollInterval. setScrollDuration only changes that interval, so it must
 * be called before bindItems to take effect. Detaching from the window stops the running helper.
 */
package com.lannovel.selravo.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.selravo.component.adapters.OfferBannerCarouselAdapter;
import com.lannovel.selravo.component.contract.WidgetBannerItemComponent;
import com.lannovel.userv2.login.AutoScrollHelper;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class BannerComponent extends RelativeLayout implements WidgetBannerItemComponent {
    public final String tag = LogUtils.buildTag(BannerComponent.class.getSimpleName());
    /**
     * Auto-scroll interval handed to AutoScrollHelper.startAutoScroll, 5000 by default; it is read
     * only when bindItems starts a new helper.
     */
    public int autoScrollInterval = 5000;

    public ViewPager viewPager;
    public CircleIndicator indicator;
    public AutoScrollHelper autoScrollHelper;

    public BannerComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        viewPager = (ViewPager) findViewById(R.id.banner_view_pager);
        indicator = (CircleIndicator) findViewById(R.id.circle_indicator);
    }

    /**
     * Banners carry no title, so the title from the contract is ignored.
     */
    @Override
    public void setTitle(String title) {
    }

    @Override
    public final void bindItems(ArrayList items, View.OnClickListener clickListener) {
        if (items == null || items.isEmpty()) {
            setVisibility(GONE);
            LogUtils.truncateTag(tag);
            return;
        }
        setVisibility(VISIBLE);

        OfferBannerCarouselAdapter adapter = new OfferBannerCarouselAdapter(getContext(), items);
        adapter.onItemClickListener = clickListener;
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        indicator.setViewPager(viewPager);
        // A single banner gets neither dots nor auto-scroll, so the indicator is hidden. With two
        // or more, for example three banners, the dots show and the pages rotate every
        // autoScrollInterval.
        if (items.size() > 1) {
            indicator.setVisibility(VISIBLE);
            indicator.setViewPager(viewPager);

            // A helper from an earlier bind is stopped before being replaced, so only one helper
            // drives this pager.
            if (autoScrollHelper != null) {
                autoScrollHelper.stopAutoScroll();
            }
            autoScrollHelper = new AutoScrollHelper(viewPager);
            autoScrollHelper.startAutoScroll(autoScrollInterval);
        } else {
            indicator.setVisibility(GONE);
        }
    }

    @Override
    public final void setScrollDuration(int duration) {
        autoScrollInterval = duration;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (autoScrollHelper != null) {
            autoScrollHelper.stopAutoScroll();
        }
        super.onDetachedFromWindow();
    }
}
