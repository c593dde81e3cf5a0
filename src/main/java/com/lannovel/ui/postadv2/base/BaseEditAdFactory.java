package com.lannovel.ui.postadv2.base;

import com.lannovel.ui.postadv2.GenericFormActivity;

/**
 * The edit flow reuses the post-ad wiring; PostAdFormFactoryProvider gives its page manager the
 * edit attribute loader.
 */
public class BaseEditAdFactory extends BasePostAdFactory
{
	public BaseEditAdFactory(BaseFormSession session, GenericFormActivity activity)
	{
		super(session, activity);
	}
}
