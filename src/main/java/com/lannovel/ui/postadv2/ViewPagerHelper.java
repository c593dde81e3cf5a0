/*
 * Process-wide singleton that fans page-change positions out to registered ViewPagerObserver
 * objects. It holds the ViewPager, a current position and the observer list.
 */
package com.lannovel.ui.postadv2;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class ViewPagerHelper
{
	public static boolean initialized;
	public ViewPager viewPager;
	public int currentPosition;
	public ArrayList<ViewPagerObserver> observers;
	public static ViewPagerHelper instance;

	/**
	 * Double-checked locking: only the first caller that finds instance null builds the helper,
	 * with position 0 and an empty observer list. initialized is set to true only after instance
	 * is assigned.
	 */
	public static ViewPagerHelper getInstance()
	{
		if (ViewPagerHelper.instance == null)
		{
			synchronized (ViewPagerHelper.class)
			{
				if (ViewPagerHelper.instance == null)
				{
					final ViewPagerHelper viewPagerHelper = new ViewPagerHelper();
					viewPagerHelper.currentPosition = 0;
					viewPagerHelper.observers = new ArrayList<>();
					instance = viewPagerHelper;
					initialized = true;
				}
			}
		}
		return ViewPagerHelper.instance;
	}

	public void notifyPageChanged(final int position)
	{
		// Does nothing when observers is null or empty. currentPosition is not updated here.
		if (observers != null && observers.size() > 0)
		{
			for (ViewPagerObserver observer : observers)
			{
				observer.onPageChanged(position);
			}
		}
	}
}
