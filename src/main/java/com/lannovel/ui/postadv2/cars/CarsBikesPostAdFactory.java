package com.lannovel.ui.postadv2.cars;

import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BasePostAdFactory;

/**
 * The cars and bikes post-ad form: the generic post-ad parts.
 */
public class CarsBikesPostAdFactory extends BasePostAdFactory
{
	public CarsBikesPostAdFactory(BaseFormSession session, GenericFormActivity activity)
	{
		super(session, activity);
	}
}
