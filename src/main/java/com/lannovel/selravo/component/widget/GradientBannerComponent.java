/*
 * Shows a paged carousel of gradient banners built by GradientCarouselAdapter, with a dot
 * indicator and auto-advance when more than one banner is bound. bindItems hides the widget for a
 * null or empty list. Otherwise it stops any running AutoScrollHelper, installs a new adapter at
 * page zero and, for two or more items, starts a fresh helper at autoScrollInterval.
 * setScrollDuration only stores the interval for the next bind, and detaching from the window
 * stops scrolling.
 */
package com.lannovel.selravo.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.selravo.component.adapters.GradientCarouselAdapter;
import com.lannovel.selravo.component.contract.WidgetBannerItemComponent;
import com.lannovel.userv2.login.AutoScrollHelper;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.Objects;

import me.relex.circleindicator.CircleIndicator;

public class GradientBannerComponent extends RelativeLayout implements WidgetBannerItemComponent {
    public final String tag = LogUtils.buildTag(GradientBannerComponent.class.getSimpleName());
    public int autoScrollInterval = 5000;

    public ViewPager viewPager;
    public CircleIndicator indicator;
    public AutoScrollHelper autoScrollHelper;

    public GradientBannerComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        viewPager = (ViewPager) findViewById(R.id.banner_view_pager);
        indicator = (CircleIndicator) findViewById(R.id.circle_indicator);
    }

    /**
     * This widget shows no title, so the contract's title is dropped.
     */
    @Override
    public void setTitle(String title) {

    }

    @Override
    public final void bindItems(ArrayList items, View.OnClickListener clickListener) {
        Objects.toString(items);
        if (items == null || items.isEmpty()) {
            setVisibility(GONE);
            LogUtils.truncateTag(tag);
            return;
        }
        setVisibility(VISIBLE);
        // Stopping here, before the size check, means a rebind down to a single banner also halts
        // the earlier rotation.
        if (autoScrollHelper != null) {
            autoScrollHelper.stopAutoScroll();
        }

        GradientCarouselAdapter adapter = new GradientCarouselAdapter(getContext(), items);
        adapter.onItemClickListener = clickListener;
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        if (items.size() > 1) {
            indicator.setVisibility(VISIBLE);
            indicator.setViewPager(viewPager);

            autoScrollHelper = new AutoScrollHelper(viewPager);
            autoScrollHelper.startAutoScroll(autoScrollInterval);
        } else {
            indicator.setVisibility(GONE);
        }
    }

    @Override
    public final void setScrollDuration(int interval){
        autoScrollInterval = interval;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the pager from advancing once the view has left the window.
        if (autoScrollHelper != null) {
            autoScrollHelper.stopAutoScroll();
        }
        super.onDetachedFromWindow();
    }
}
