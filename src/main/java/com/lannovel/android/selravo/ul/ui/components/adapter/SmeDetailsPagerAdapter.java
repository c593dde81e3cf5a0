/*
 * Supplies a ViewPager with one or two pages for an SME details screen. Page 0 shows the service
 * found in data for smeId. Page 1 shows the about-company text and exists only when that text is
 * not blank. getCount and instantiateItem both read the about text from the same Data, so they
 * agree on whether the second page exists. setPrimaryItem hands the page now shown to the
 * CustomViewPager container as its scrollable view, and remembers the position so the hand-off
 * happens once per page change.
 */
package com.lannovel.android.selravo.ul.ui.components.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.widgets.CustomViewPager;
import com.lannovel.android.selravo.ul.models.remote.smelisting.Data;
import com.lannovel.android.selravo.ul.ui.components.widget.AboutUsWidget;
import com.lannovel.android.selravo.ul.ui.components.widget.SmeDetailsWidget;
import com.lannovel.android.selravo.ul.utils.DataUtils;

public class SmeDetailsPagerAdapter extends PagerAdapter
{
    public final Context context;
    public final Data data;
    public final String smeId;
    /**
     * -1 matches no real page, so the first setPrimaryItem call always passes the position check.
     */
    public       int    primaryPosition = -1;

    static
    {
        LogUtils.makeLogTag("SmeDetailsPagerAdapter");
    }

    public SmeDetailsPagerAdapter(Context context, Data data, String smeId)
    {
        this.context = context;
        this.data = data;
        this.smeId = smeId;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        String aboutCompany = DataUtils.getAboutCompanyText(data.getSMEContentDetails());
        // Null, empty or whitespace-only text gives 1 page: for example "  " trims to empty, so
        // only the services page is shown; any other text gives 2.
        return aboutCompany == null || TextUtils.isEmpty(aboutCompany.trim()) ? 1 : 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view;
        // Any position other than 0 is treated as the about page, which relies on getCount never
        // returning more than 2.
        if (position == 0)
        {
            view = LayoutInflater.from(context).inflate(R.layout.item_sme_services, container, false);
            // The cast assumes the root of each inflated layout is the matching widget class;
            // inflate is given attachToRoot false, so the view is added to the container by hand
            // below.
            SmeDetailsWidget widget = (SmeDetailsWidget) view;
            widget.setData(DataUtils.findServiceByName(data, smeId));
        }
        else
        {
            view = LayoutInflater.from(context).inflate(R.layout.item_sme_details_about_us, container, false);
            AboutUsWidget widget = (AboutUsWidget) view;
            String aboutInfo = DataUtils.getAboutCompanyText(data.getSMEContentDetails());
            widget.setData(aboutInfo);
        }
        view.setTag(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        // ViewPager may call this repeatedly for the same page, and comparing with primaryPosition
        // skips the repeats. A null object leaves primaryPosition unchanged, so a later call tries
        // again. The container must be a CustomViewPager or the cast fails.
        if (position != primaryPosition)
        {
            View primaryItem = (View) object;
            CustomViewPager customPager = (CustomViewPager) container;
            if (primaryItem != null)
            {
                primaryPosition = position;
                customPager.setCurrentScrollableView(primaryItem);
            }
        }
    }
}
