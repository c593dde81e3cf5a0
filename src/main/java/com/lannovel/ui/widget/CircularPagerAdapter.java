package com.lannovel.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import widgethelpers.PagerPageChangeListener;

/**
 * Adapter for circular paging with ViewPager.
 * Implement createPage to return the view to be used for a specific position.
 */

public abstract class CircularPagerAdapter extends PagerAdapter
{
    //translates positions inside this adapter
	//to the positions the outside world sees

	public final int itemCount;
    public final ViewPager viewPager;

	public final int[] pagePositions;
	/**
	 * Static, so every adapter instance shares it and the most recent constructor call decides its
	 * value.
	 */
	public static int basePage =2;

    public ViewPager.OnPageChangeListener pageChangeListener;


	/**
	 * Builds a position table with two copies on each side of the real pages. With numPages = 4:
	 * basePage = 2, numViews = 8, pagePositions = [2,3,0,1,2,3,0,1].
	 */
	public CircularPagerAdapter(final ViewPager viewPager, final int numPages)
    {
        this.viewPager = viewPager;

        // A single page gets no copies, so numViews = 1.
        if(numPages ==1)
            basePage =0;
        else
            basePage =2;
        /*
            add leading and trailing views that simply point to their actual counterparts
            at the end of the list

            view count = numPages + basePage *2
            first view position = 2 or 0 (for single page view)
            last view position = numViews - (basePage+1)/(last page of current view)

            view types and positions
            virtual view count = numPages
            virtual view positing 0..numPages
         */
        final int numViews = numPages + basePage*2;
        itemCount = numViews;
        pagePositions = new int[numViews];
        if(numPages == 1)
        	pagePositions[0]=0;
        else
        {

	        for (int i = 0; i < numPages; i++)
	        {
	            pagePositions[basePage+i] = i;
	        }
	        // The leading copies show the last two pages and the trailing copies show the first
	        // two.
	        pagePositions[0] = numPages-2;
	        pagePositions[1] = numPages-1;
	        pagePositions[numViews-2]=0;
	        pagePositions[numViews-1]=1;
        }
        // Replaces whatever page change listener the ViewPager had before.
        this.viewPager.setOnPageChangeListener(new PagerPageChangeListener(this, viewPager));

    }

	/**
	 * Removes the page view from the container.
	 */
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object)
	{
        destroyItem((ViewPager) container, position, object);
	}

	/**
	 * Removes the page view from the pager.
	 */
	public void destroyItem(ViewPager container, int position, Object object)
	{
        container.removeView((View) object);
	}

	@Override
	public final float getPageWidth(int position)
	{
		return getPageWidth();
	}

	/**
	 * The share of the pager's width that each page takes.
	 */
	public float getPageWidth()
	{
		return 1f;
	}

	@Override
	public final int getCount()
	{
		return itemCount;
	}

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {

        // Maps the adapter position to the real page index before createPage sees it.
        final Object view = createPage(container, pagePositions[position]);

        return view;
    }

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return false;
	}

	public abstract Object createPage(ViewGroup container, int position);


}
