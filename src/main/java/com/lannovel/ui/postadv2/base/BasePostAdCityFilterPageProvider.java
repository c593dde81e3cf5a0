package com.lannovel.ui.postadv2.base;

import com.lannovel.ui.controls.CityFilterHelper;

/**
 * Tells the shared city filter that it runs on the post-ad page.
 */
public class BasePostAdCityFilterPageProvider implements CityFilterHelper.PageProvider
{
	@Override
	public final CityFilterHelper.PAGE getPage()
	{
		return CityFilterHelper.PAGE.POST_AD;
	}
}
