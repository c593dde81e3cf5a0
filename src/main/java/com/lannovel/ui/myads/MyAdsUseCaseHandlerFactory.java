package com.lannovel.ui.myads;

import androidx.fragment.app.Fragment;

/**
 * The handlers of the actions on the rows of the active ads list.
 */
public class MyAdsUseCaseHandlerFactory extends ActiveAdUseCaseHandlerFactory
{
	public MyAdsUseCaseHandlerFactory(Fragment fragment, AdListViewManger adListViewManger, DataSession dataSession, String sourceOfMyAd)
	{
		super(fragment, adListViewManger, dataSession, sourceOfMyAd);
	}
}
