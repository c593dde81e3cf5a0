package com.lannovel.ui.controls;

/**
 * The pages that show the city filter; each page tells the filter which one it is.
 */
public class CityFilterHelper
{
	public enum PAGE
	{
		DEFAULT, HOME_PAGE, POST_AD, CREATE_ALERT
	}

	public interface PageProvider
	{
		PAGE getPage();
	}
}
