package com.lannovel.ui.postadv2.cars;

import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseFormSession;

/**
 * Editing a car or bike ad uses the post-ad parts; PostAdFormFactoryProvider gives the page manager
 * the edit loader.
 */
public class CarsBikesEditAdFactory extends CarsBikesPostAdFactory
{
	public CarsBikesEditAdFactory(BaseFormSession session, GenericFormActivity activity)
	{
		super(session, activity);
	}
}
