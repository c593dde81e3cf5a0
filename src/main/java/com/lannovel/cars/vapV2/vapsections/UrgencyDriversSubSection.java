/*
 * Hosts the urgency drivers in an auto-scrolling ViewPager with a circle indicator.
 * onFinishInflate looks up the pager and indicator, so setUrgencyDriverData only works after
 * inflation. Each call builds a new adapter over the given array and rebinds the indicator. If the
 * pager is already attached, the call also replaces the auto-scroll helper.
 */
package com.lannovel.cars.vapV2.vapsections;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.cars.vapV2.models.urgencyDriver.UrgencyDrivers;
import com.lannovel.userv2.login.AutoScrollHelper;

import java.util.ArrayList;
import java.util.Arrays;

import listeners.AttachStateListener;
import me.relex.circleindicator.CircleIndicator;

public class UrgencyDriversSubSection extends FrameLayout
{
    public ViewPager viewPager;
    public CircleIndicator indicator;
    public AutoScrollHelper autoScrollHelper;

    public UrgencyDriversSubSection(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        viewPager = (ViewPager) findViewById(R.id.urgency_drivers_viewpager);
        indicator = (CircleIndicator) findViewById(R.id.drivers_indicator);
    }

    public void setUrgencyDriverData(UrgencyDrivers[] urgencyDrivers)
    {
        // Copies the array into an ArrayList to match the adapter's items field.
        ArrayList<UrgencyDrivers> urgencyDriversList = new ArrayList<>(Arrays.asList(urgencyDrivers));
        UrgencyDriverAdapter adapter = new UrgencyDriverAdapter();
        adapter.items = urgencyDriversList;
        viewPager.setAdapter(adapter);
        // Binds the indicator after the adapter is set, so it reads the new page count.
        indicator.setViewPager(viewPager);

        if (viewPager.isAttachedToWindow())
        {
            ViewPager viewPager = this.viewPager;
            {
                if (autoScrollHelper != null)
                {
                    // Stops the earlier helper first, so two helpers never drive the same pager.
                    autoScrollHelper.stopAutoScroll();
                }
                autoScrollHelper = new AutoScrollHelper(viewPager);
                // Auto-scroll starts here only when already attached; otherwise starting is left
                // to the attach-state listener added below.
                autoScrollHelper.startAutoScroll(3000);
            }
        }
        // Every call adds another listener to the pager; earlier ones are not removed.
        viewPager.addOnAttachStateChangeListener(new AttachStateListener(this, 2));
    }
}
