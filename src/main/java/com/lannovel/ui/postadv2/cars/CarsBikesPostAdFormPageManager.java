package com.lannovel.ui.postadv2.cars;

import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.FactoryProvider;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BasePostAdFormPageManager;

/**
 * The page manager of the cars and bikes form; it runs the post-ad pages unchanged.
 */
public class CarsBikesPostAdFormPageManager extends BasePostAdFormPageManager
{
	public CarsBikesPostAdFormPageManager(FormSession formSession, AnalyticsHandler analyticsHandler, FactoryProvider factoryProvider)
	{
		super(formSession, analyticsHandler, factoryProvider);
	}
}
